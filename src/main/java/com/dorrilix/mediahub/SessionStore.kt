package com.dorrilix.mediahub

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.webkit.WebView

import org.json.JSONObject

/**
 * Mirrors a site's login session from the page's localStorage into SharedPreferences
 * and puts it back when the WebView's copy is gone.
 */
object SessionStore {

    private const val PREFS = "bf688_session"
    private const val ORIGIN = "_origin"

    // localStorage keys that are mirrored: auth token, account data, login credentials
    // and guest ids.
    private val KEYS = listOf(
        "token", "tokenExpire", "userData",
        "username", "password",
        "bf688_guest_uuid", "bf123_guest_uuid"
    )

    // Credentials of a logged-in account, and the ids of a guest.
    private val LOGIN_KEYS = listOf("username", "password")
    private val GUEST_KEYS = listOf("bf688_guest_uuid", "bf123_guest_uuid")

    private fun captureJs(): String = """
            (function(){
              try {
                var out = {};
                var keys = [${KEYS.joinToString(",") { "'$it'" }}];
                for (var i = 0; i < keys.length; i++) {
                  var v = localStorage.getItem(keys[i]);
                  if (v) out[keys[i]] = v;
                }
                return JSON.stringify(out);
              } catch (e) { return '{}'; }
            })();
        """.trimIndent()

    // Re-seed only keys the page doesn't already hold — a working session is never
    // overwritten.
    private fun restoreJs(saved: JSONObject): String = """
        (function(){
          try {
            var s = $saved;
            var wrote = 0;
            for (var k in s) {
              if (k.charAt(0) === '_') continue;
              if (!localStorage.getItem(k)) { localStorage.setItem(k, s[k]); wrote++; }
            }
            return String(wrote);
          } catch (e) { return '0'; }
        })();
    """.trimIndent()

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun hostOf(url: String): String =
        runCatching { Uri.parse(url).host }.getOrNull()?.lowercase() ?: ""

    /** userData.user_name; a "guest_" prefix marks a guest. */
    private fun userName(json: JSONObject): String = try {
        JSONObject(json.optString("userData")).optString("user_name")
    } catch (t: Throwable) { "" }

    private fun isGuest(json: JSONObject): Boolean = userName(json).startsWith("guest_")

    /** The account login from userData.name. */
    private fun accountLogin(json: JSONObject): String = try {
        JSONObject(json.optString("userData")).optString("name")
    } catch (t: Throwable) { "" }

    /** True when the snapshot can be restored: a guest id for guests, otherwise both
     *  username and password. */
    private fun hasIdentity(json: JSONObject): Boolean =
        if (isGuest(json)) GUEST_KEYS.any { json.optString(it).isNotEmpty() }
        else json.optString("username").isNotEmpty() && json.optString("password").isNotEmpty()

    /** True when the page holds a token or userData. */
    private fun isSignedIn(json: JSONObject): Boolean =
        json.optString("token").isNotEmpty() || json.optString("userData").isNotEmpty()

    /** Drop the keys that don't belong to the account currently signed in. */
    private fun scopedToCurrentAccount(json: JSONObject): JSONObject {
        if (isGuest(json)) {
            // A guest is current — login credentials must not be kept.
            LOGIN_KEYS.forEach { json.remove(it) }
            return json
        }
        // A logged-in account is current — guest ids must not be kept.
        GUEST_KEYS.forEach { json.remove(it) }
        val live = accountLogin(json)
        // Unknown login, or the stored username differs from the live account → the
        // credentials are stale; never carry them.
        if (live.isEmpty() || json.optString("username") != live) LOGIN_KEYS.forEach { json.remove(it) }
        return json
    }

    /** The mirrored snapshot (empty if none is stored or it can't be read). */
    fun saved(context: Context): JSONObject =
        prefs(context).getString("data", null)?.let { runCatching { JSONObject(it) }.getOrNull() }
            ?: JSONObject()

    /**
     * Snapshot the page's session keys into the mirror while the user is signed in. If
     * the page is signed out and the mirror was taken on this host, clear it. Otherwise,
     * if a restorable session is saved, put its missing keys back (and call [onRestored]
     * when any were written).
     */
    fun sync(
        webView: WebView,
        context: Context,
        pageUrl: String,
        onRestored: () -> Unit
    ) {
        val host = hostOf(pageUrl)
        webView.evaluateJavascript(captureJs()) { raw ->
            // evaluateJavascript result is a JSON-encoded string literal.
            val page = try { JSONObject(JSONObject("{\"\":" + raw + "}").getString("")) }
                catch (t: Throwable) { JSONObject() }
            // Signed in → mirror the session, scoped to the current account and tagged
            // with the host.
            if (isSignedIn(page)) {
                val scoped = scopedToCurrentAccount(page)
                prefs(context).edit()
                    .putString("data", scoped.put(ORIGIN, host).toString()).apply()
                return@evaluateJavascript
            }
            val stored = saved(context)
            when {
                // The session mirrored on this host is gone → signed out; drop the mirror.
                host.isNotEmpty() && stored.optString(ORIGIN) == host ->
                    clear(context)
                // Otherwise put a restorable saved session back into the page.
                hasIdentity(stored) -> webView.evaluateJavascript(restoreJs(stored)) { written ->
                    val n = written!!.trim('"').toIntOrNull() ?: 0
                    if (n > 0) onRestored()
                }
            }
        }
    }

    /** Forget the mirrored session. */
    fun clear(context: Context) = prefs(context).edit().remove("data").apply()
}
