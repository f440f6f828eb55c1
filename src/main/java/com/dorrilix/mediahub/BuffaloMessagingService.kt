/*
 * Turns incoming push messages into notifications that reopen MainActivity. onMessageReceived
 * picks a title and body, preferring the notification payload over the data fields, and passes an
 * optional url to show. show registers the channel, wraps the url in a tap intent and posts the
 * notification.
 */
package com.dorrilix.mediahub

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows incoming push messages as notifications. A `url` data field is handed to
 * MainActivity as [EXTRA_URL] when the notification is tapped.
 */
class BuffaloMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The app name is the last fallback, so the title is never null.
        val title = message.notification?.title
            ?: message.data["title"]
            ?: getString(R.string.app_name)
        // A message with no body in either place is dropped without a notification.
        val body = message.notification?.body
            ?: message.data["body"]
            ?: return
        show(title, body, message.data["url"])
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun show(title: String, body: String, url: String?) {
        val nm = NotificationManagerCompat.from(this)
        // Channels exist only on Android O and later; creating one that already has this id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val intent = Intent(this, MainActivity::class.java).apply {
            // With these flags, an existing MainActivity on top is reused rather than stacked
            // under a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // A blank url adds no extra, so MainActivity only sees EXTRA_URL when there is a real
            // link.
            if (!url.isNullOrBlank()) putExtra(EXTRA_URL, url)
        }
        val piFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // One request code per notification, so each keeps its own url.
        val id = System.currentTimeMillis().toInt()
        val pi = PendingIntent.getActivity(this, id, intent, piFlags)

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .build()

        try {
            // The millisecond-derived id serves as both request code and notification id, so
            // separate notifications do not replace each other.
            nm.notify(id, notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted yet; nothing we can do silently.
        }
    }

    companion object {
        const val CHANNEL_ID = "buffalo688_general"
        const val EXTRA_URL = "push_url"
    }
}
