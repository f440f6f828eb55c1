/*
 * Robolectric tests of MainActivity with PageWebView as the WebView shadow, which loads nothing,
 * so each test calls the WebViewClient and WebChromeClient callbacks by hand in the order a real
 * page would. Each test starts from launch(), which gives a fresh FirebaseApp, and checks what the
 * user would see (splash, progress, error screen, dialogs, toasts), plus the entrance memory in
 * SharedPreferences and the scripts run in the page.
 */
package com.dorrilix.mediahub

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageWebView::class])
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private fun web(activity: Activity) = activity.findViewById<WebView>(R.id.webView)!!
    /**
     * Advances the main looper's clock by ms and runs whatever was posted up to then, such as the
     * splash animation.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun string(id: Int) = app.getString(id)

    @Test
    fun launchLoadsTheRememberedEntranceBehindTheSplashAndRemembersItOnceLoaded() {
        val memory = app.getSharedPreferences("entrances", Context.MODE_PRIVATE)
        memory.edit().putString("last_good", "http://entrance.example").commit()

        val activity = launch().get()
        val splash = activity.findViewById<View>(R.id.splash)!!
        assertEquals(View.VISIBLE, splash.visibility)
        assertEquals("https://entrance.example/", page(web(activity)).lastLoadedUrl)

        // The shadow never finishes a page by itself, so the test reports the load as done.
        page(web(activity)).webViewClient.onPageFinished(web(activity), "https://entrance.example/")
        idle(3000)
        assertEquals(View.GONE, splash.visibility)
        // Remembered again in the https form without the trailing slash.
        assertEquals("https://entrance.example", memory.getString("last_good", null))
    }

    @Test
    fun failedEntrancesGiveWayToTheNextThenTheErrorScreenWhoseRetryStartsOver() {
        val activity = launch().get()
        val web = web(activity)
        val progress = activity.findViewById<View>(R.id.progress)!!
        page(web).webChromeClient.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, progress.visibility)

        val client = page(web).webViewClient
        // Each entrance fails the way WebView reports it, error then finish; the third failure
        // runs past the end of the list.
        for (url in listOf("https://www.example.com/", "https://entrance.example/", "https://mirror.test/")) {
            assertEquals(url, page(web).lastLoadedUrl)
            client.onReceivedError(web, mainFrame(url), offline)
            client.onPageFinished(web, url)
        }
        idle(3000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.errorGroup)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.splash)!!.visibility)
        // Hidden by onPageFinished, even though every page failed.
        assertEquals(View.GONE, progress.visibility)
        val memory = app.getSharedPreferences("entrances", Context.MODE_PRIVATE)
        assertFalse(memory.contains("last_good"))

        activity.findViewById<View>(R.id.retryButton)!!.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.errorGroup)!!.visibility)
        // Retry starts from the first entrance again, not from where the list ran out.
        assertEquals("https://www.example.com/", page(web).lastLoadedUrl)
    }

    @Test
    fun pageFinishedHandsTheConfigAndOverlaysScriptToThePage() {
        val activity = launch().get()
        // Set after launch. The map form replaces every value, and the activity reads the config
        // only when the page finishes, so these are the values the page receives.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_enabled" to "true", "ad_title" to "Promo"))
        val web = web(activity)
        page(web).webViewClient.onPageFinished(web, "https://www.example.com/")

        val scripts = page(web).scripts.map { it.first }
        val global = scripts.first { it.startsWith("window.__B688=") }
        // The string "true" reaches the page as a JSON boolean, the title as a JSON string.
        assertTrue(global, global.contains("\"ad_enabled\":true") && global.contains("\"ad_title\":\"Promo\""))
        val overlays = activity.assets.open("overlays.js").bufferedReader().use { it.readText() }
        // The overlays script must be the very next script after the global.
        assertEquals(overlays, scripts[scripts.indexOf(global) + 1])
        assertTrue(page(web).getJavascriptInterface(MainActivity.BRIDGE) is Overlays.Bridge)
    }

    @Test
    fun backGoesBackInHistoryThenAsksBeforeLeaving() {
        val controller = launch()
        val activity = controller.get()
        // Two history entries make canGoBack true for the first press; the test expects one goBack
        // to leave none behind, so the second press opens the exit prompt.
        page(web(activity)).pushEntryToHistory("https://www.example.com/")
        page(web(activity)).pushEntryToHistory("https://www.example.com/next")
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(1, page(web(activity)).goBackInvocations)
        assertEquals(null, ShadowDialog.getLatestDialog())

        @Suppress("DEPRECATION") activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(string(R.string.exit_title), dialog.findViewById<TextView>(R.id.exitTitle)!!.text.toString())
        dialog.findViewById<View>(R.id.exitStay)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        @Suppress("DEPRECATION") activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exitLeave)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageDownloadsGoToTheDownloadManagerWithToasts() {
        val activity = launch().get()
        val listener = page(web(activity)).downloadListener
        listener.onDownloadStart(
            "https://www.example.com/get?id=7", "UA", "attachment; filename=\"report.pdf\"", "application/pdf", 10
        )
        val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val manager = shadowOf(downloads)
        assertEquals(1, manager.requestCount)
        // The download manager's shadow holds the one enqueued request, so the first row's id is
        // its id.
        val id = downloads.query(DownloadManager.Query())
            .use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(manager.getRequest(id))
        assertEquals(Uri.parse("https://www.example.com/get?id=7"), request.uri)
        assertTrue(request.destination.toString(), request.destination.toString().endsWith("/Download/report.pdf"))
        assertEquals(string(R.string.download_started), ShadowToast.getTextOfLatestToast())

        // The completion broadcast for that id; idle() lets the registered receiver run on the
        // main looper.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
        assertEquals(string(R.string.download_saved), ShadowToast.getTextOfLatestToast())

        // An ftp URL makes the request constructor throw, so only the failure toast appears and no
        // second request is enqueued.
        listener.onDownloadStart("ftp://www.example.com/report.pdf", "UA", "", "application/pdf", 10)
        assertEquals(string(R.string.download_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(1, manager.requestCount)
    }

    /**
     * Being for the main frame is all the error handler looks at; the other answers only satisfy
     * the interface.
     */
    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The activity never reads the error's code or text; any error would do.
     */
    private val offline = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }
}
