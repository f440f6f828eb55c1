/*
 * Tests Overlays.openExternally's chain of fallbacks for links, and which schemes the JavaScript
 * bridge will open, by watching the activities the application context starts.
 */
package com.dorrilix.mediahub

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OverlaysTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Only links that some installed app handles can be opened. */
    private fun handled(vararg urls: String) {
        // With activity checks on, starting an intent that no registered activity resolves throws,
        // so only the listed URLs count as openable.
        shadowOf(app).checkActivities(true)
        for (url in urls) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        )
    }

    private fun opened(url: String): String? {
        Overlays.openExternally(app, url)
        return shadowOf(app).nextStartedActivity?.dataString
    }

    @Test
    fun openExternallyTriesTheTelegramDeepLinkThenTheUrlThenTheWebLinkThenToasts() {
        handled("tg://resolve?domain=news", "tg://join?invite=abc", "https://t.me/other")
        // A t.me channel link becomes a tg resolve link with the trailing slash dropped; +abc and
        // joinchat/abc both become a join invite.
        assertEquals("tg://resolve?domain=news", opened("https://t.me/news/"))
        assertEquals("tg://join?invite=abc", opened("https://t.me/+abc"))
        assertEquals("tg://join?invite=abc", opened("https://t.me/joinchat/abc"))
        // A tg link with no handler of its own falls back to the t.me web link.
        assertEquals("https://t.me/other", opened("tg://resolve?domain=other"))

        // Nothing handles this URL, so nothing starts and a toast explains.
        assertNull(opened("https://www.example.com/"))
        assertEquals(app.getString(R.string.cannot_open_link), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bridgeOpensOnlyWebAndTelegramLinks() {
        val bridge = Overlays.Bridge(app)
        // Blank, javascript:, file: and intent: links start nothing; activity checks are off in
        // this test, so any start would be recorded.
        for (refused in listOf(" ", "javascript:alert(1)", "file:///sdcard/a.html", "intent://x#Intent;end")) {
            bridge.openUrl(refused)
            assertNull(refused, shadowOf(app).nextStartedActivity)
        }
        bridge.openUrl(" https://www.example.com/promo ")
        assertEquals("https://www.example.com/promo", shadowOf(app).nextStartedActivity.dataString)
    }
}
