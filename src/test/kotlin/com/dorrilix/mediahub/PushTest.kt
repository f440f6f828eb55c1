/*
 * Tests push messages end to end: BuffaloMessagingService turns data messages into notifications,
 * and the notification's saved intent, replayed into MainActivity, decides which URL the WebView
 * loads.
 */
package com.dorrilix.mediahub

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageWebView::class])
class PushTest {

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun aMessageBecomesANotificationThatOpensTheAppOnItsUrl() {
        val service = Robolectric.buildService(BuffaloMessagingService::class.java).create().get()
        val notifications = shadowOf(
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )
        // Four messages, of which the test expects three notifications: the one with only a title
        // and no body is not shown.
        service.onMessageReceived(message("body" to "No title"))
        service.onMessageReceived(message("title" to "Only a title"))
        service.onMessageReceived(message("title" to "News", "body" to "Read it", "url" to "https://entrance.example/news"))
        Thread.sleep(2) // notification ids are taken from the clock
        service.onMessageReceived(message("body" to "Later", "url" to "https://mirror.test/later"))

        assertEquals(3, notifications.allNotifications.size)
        val first = notifications.allNotifications.first { it.extras.getString("android.text") == "No title" }
        // A message without a title is shown under the app's name; android.text and android.title
        // are the standard notification extras.
        assertEquals(service.getString(R.string.app_name), first.extras.getString("android.title"))
        val news = notifications.allNotifications.first { it.extras.getString("android.title") == "News" }
        assertEquals(BuffaloMessagingService.CHANNEL_ID, news.channelId)

        // A cold start from the news notification loads its URL instead of an entrance.
        val controller = launch(shadowOf(news.contentIntent).savedIntent)
        val web = controller.get().findViewById<android.webkit.WebView>(R.id.webView)!!
        assertEquals("https://entrance.example/news", page(web).lastLoadedUrl)
        // A fresh launch also asks for the notification permission.
        val asked = shadowOf(controller.get()).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked)

        // A new intent to the running activity replaces the page through onNewIntent.
        controller.newIntent(shadowOf(first.contentIntent).savedIntent.putExtra(BuffaloMessagingService.EXTRA_URL, "https://mirror.test/promo"))
        assertEquals("https://mirror.test/promo", page(web).lastLoadedUrl)
    }
}
