/*
 * Tests how SessionStore.sync mirrors a page's localStorage. The first script it runs reads the
 * storage, answer() replies with the given JSON, and the outcome shows in SessionStore.saved or in
 * a further restore script. Each test has one WebView, so its recorded scripts pile up in order.
 */
package com.dorrilix.mediahub

import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** SessionStore.sync, with the page answering each script it runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageWebView::class])
class SessionStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    private val web = WebView(app)
    /**
     * Counts calls of the reload callback that sync is given.
     */
    private var restored = 0

    /** userData of the account [name], signed in under the login [name]. */
    private fun user(name: String) = JSONObject().put("user_name", name).put("name", name).toString()

    /** Syncs a page on [url] whose localStorage holds [storage]. */
    private fun sync(url: String, storage: JSONObject) {
        SessionStore.sync(web, app, url) { restored++ }
        page(web).answer(storage.toString())
    }

    @Test
    fun signedInAccountIsMirroredWithItsHostAndNoGuestIdOrOtherAccountsCredentials() {
        val session = JSONObject().put("token", "t1").put("userData", user("alice"))
            .put("username", "alice").put("password", "pw").put("bf688_guest_uuid", "g1")
        // A signed-in account: the URL's host is saved as _origin, the token and password are
        // kept, and the guest id is dropped.
        sync("https://www.example.com/home", session)
        val saved = SessionStore.saved(app)
        assertEquals("www.example.com", saved.getString("_origin"))
        assertEquals("t1", saved.getString("token"))
        assertEquals("pw", saved.getString("password"))
        assertFalse(saved.has("bf688_guest_uuid"))

        // Same login name, but userData now names bob, so the saved mirror no longer carries the
        // username or password.
        sync("https://www.example.com/home", session.put("userData", user("bob")))
        assertFalse(SessionStore.saved(app).has("username"))
        assertFalse(SessionStore.saved(app).has("password"))
    }

    @Test
    fun guestKeepsItsGuestIdAndDropsLoginCredentials() {
        // The account guest_42 is treated as a guest, so the guest id is kept and the login fields
        // dropped.
        sync("https://www.example.com/", JSONObject().put("userData", user("guest_42"))
            .put("bf688_guest_uuid", "g1").put("username", "alice").put("password", "pw"))
        val saved = SessionStore.saved(app)
        assertEquals("g1", saved.getString("bf688_guest_uuid"))
        assertFalse(saved.has("username") || saved.has("password"))
    }

    @Test
    fun pageThatLostItsSessionOnAnotherHostGetsItBackAndIsReloaded() {
        sync("https://www.example.com/", JSONObject().put("token", "t1").put("userData", user("alice"))
            .put("username", "alice").put("password", "pw"))
        // Another host with empty storage: sync answers with a script that writes the saved
        // session back.
        sync("https://mirror.test/", JSONObject())
        val restore = page(web).scripts.last().first
        assertTrue(restore, restore.contains("\"token\":\"t1\"") && restore.contains("localStorage.setItem"))
        assertEquals(0, restored)
        // The restore script's answer, here 3, triggers the reload callback; before it, nothing
        // reloads.
        page(web).answer("3")
        assertEquals(1, restored)
    }

    @Test
    fun signingOutOnTheMirroredHostDropsTheMirror() {
        sync("https://www.example.com/", JSONObject().put("token", "t1").put("userData", user("alice"))
            .put("username", "alice").put("password", "pw"))
        val scripts = page(web).scripts.size
        // Same host as the mirror, now empty: the mirror is cleared and no restore script follows
        // the read.
        sync("https://www.example.com/login", JSONObject())
        assertEquals(0, SessionStore.saved(app).length())
        assertEquals(scripts + 1, page(web).scripts.size)
    }
}
