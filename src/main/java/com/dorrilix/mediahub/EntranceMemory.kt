package com.dorrilix.mediahub

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import java.util.Locale

/**
 * Remembers which entrance last loaded successfully, and nothing else.
 *
 * The only thing stored is one origin string, kept in the app's own private
 * preferences. It is used to reorder the manifest.
 */
internal object EntranceMemory {

    private const val PREFS = "entrances"
    private const val KEY_LAST_GOOD = "last_good"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Host of an entrance URL, lower-cased; empty if it has none. */
    fun hostOf(url: String): String =
        runCatching { Uri.parse(url).host }.getOrNull()?.lowercase(Locale.ROOT) ?: ""

    private fun originOf(url: String): String? {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return null
        val host = uri.host?.lowercase(Locale.ROOT) ?: return null
        return "$scheme://$host"
    }

    /** Stores the origin (scheme://host) of [entrance] as the last good one. */
    fun remember(context: Context, entrance: String) {
        // A URL without scheme or host is not stored, and the earlier value stays.
        val origin = originOf(entrance) ?: return
        prefs(context).edit().putString(KEY_LAST_GOOD, origin).apply()
    }

    /**
     * Reorder the manifest so the first entrance on the last-good host goes
     * first. Same set, new order.
     */
    fun prioritise(context: Context, entrances: List<String>): List<String> {
        val last = prefs(context).getString(KEY_LAST_GOOD, null) ?: return entrances
        val wantedHost = hostOf(last)
        if (wantedHost.isEmpty()) return entrances
        // Only hosts are compared, so the stored scheme is ignored and the first entrance on that
        // host wins.
        val match = entrances.firstOrNull { hostOf(it) == wantedHost } ?: return entrances
        // Every copy equal to the match is dropped, so a duplicated entry appears once; the rest
        // keep their order.
        return listOf(match) + entrances.filter { it != match }
    }
}
