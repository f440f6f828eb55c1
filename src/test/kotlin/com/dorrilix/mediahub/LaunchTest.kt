package com.dorrilix.mediahub

import android.content.Context
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageWebView::class])
class LaunchTest {

    @Test
    fun splashShowsRememberedEntranceLoadsThenSplashFadesAndEntranceIsRemembered() {
        val memory = RuntimeEnvironment.getApplication().getSharedPreferences("entrances", Context.MODE_PRIVATE)
        memory.edit().putString("last_good", "http://entrance.example").commit()

        val activity = launch().get()
        val splash = activity.findViewById<View>(R.id.splash)!!
        val web = activity.findViewById<android.webkit.WebView>(R.id.webView)!!
        assertEquals(View.VISIBLE, splash.visibility)
        assertEquals("https://entrance.example/", page(web).lastLoadedUrl)

        page(web).webViewClient.onPageFinished(web, "https://entrance.example/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, splash.visibility)
        assertEquals("https://entrance.example", memory.getString("last_good", null))
    }
}
