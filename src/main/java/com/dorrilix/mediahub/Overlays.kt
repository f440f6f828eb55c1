package com.dorrilix.mediahub

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.json.JSONObject

/**
 * Injects overlays.js into the WebView, configured from Remote Config through
 * `window.__B688`.
 */
object Overlays {

    // Remote Config keys passed to overlays.js.
    private val KEYS = listOf(
        "ad_enabled", "ad_icon", "ad_title", "ad_subtitle", "", "ad_link",
        "contact_enabled", "contact_label", "contact_url",
        "popup_enabled", "popup_title", "popup_text", "popup_cta", "popup_link",
        "popup_image", "popup_badge", "popup_every_hours",
        "ad_stub_num", "ad_stub_cap", "popup_reel_num", "popup_reel_sym"
    )

    // Keys passed as booleans rather than strings.
    private val BOOLEAN_KEYS = setOf("ad_enabled", "contact_enabled", "popup_enabled")

    /**
     * Expose the current Remote Config as `window.__B688` and run overlays.js.
     */
    fun inject(webView: WebView, config: FirebaseRemoteConfig) {
        val obj = JSONObject()
        for (k in KEYS) {
            val v = config.getString(k)
            if (k in BOOLEAN_KEYS) obj.put(k, v.trim().equals("true", ignoreCase = true))
            else obj.put(k, v)
        }
        // A missing or unreadable asset skips the injection.
        val js = try {
            webView.context.assets.open("overlays.js").bufferedReader().use { it.readText() }
        } catch (e: Exception) { return }
        webView.evaluateJavascript("window.__B688=$obj;", null)
        webView.evaluateJavascript(js, null)
    }

    /**
     * Open a link outside the app: a Telegram deep link first, then the URL itself, then
     * its `https://t.me/…` form. Shows a toast if nothing can handle any of them.
     */
    fun openExternally(context: Context, url: String) {
        val candidates = buildList {
            telegramDeepLink(url)?.let { add(it) }
            add(url)
            telegramWebLink(url)?.let { add(it) }
        }
        for (candidate in candidates) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(candidate))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                // No handler for this URI — try the next one.
            }
        }
        Toast.makeText(context, R.string.cannot_open_link, Toast.LENGTH_SHORT).show()
    }

    /** `tg://` deep link built from the matched link path, or null when it doesn't match. */
    private fun telegramDeepLink(url: String): String? {
        if (url.startsWith("tg://")) return url
        val m = Regex("^https?://t\\.me/([^?#]+)").find(url.trim()) ?: return null
        val path = m.groupValues[1].trimEnd('/')
        return when {
            path.startsWith("+") -> "tg://join?invite=" + path.removePrefix("+")
            path.startsWith("joinchat/") -> "tg://join?invite=" + path.removePrefix("joinchat/")
            else -> "tg://resolve?domain=$path"
        }
    }

    /** `https://t.me/…` form built from a deep link's `domain` or `invite` parameter. */
    private fun telegramWebLink(url: String): String? {
        if (!url.startsWith("tg://")) return null
        val uri = Uri.parse(url)
        uri.getQueryParameter("domain")?.let { return "https://t.me/$it" }
        uri.getQueryParameter("invite")?.let { return "https://t.me/+$it" }
        return null
    }

    /**
     * JavaScript interface that lets the overlays open links outside the app.
     */
    class Bridge(private val context: Context) {
        @JavascriptInterface
        fun openUrl(url: String) {
            val u = url.trim()
            if (u.isEmpty()) return
            if (u.startsWith("https://", true) || u.startsWith("http://", true) || u.startsWith("tg://", true)) openExternally(context, u)
        }
    }
}
