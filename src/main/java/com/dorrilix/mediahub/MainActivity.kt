/*
 * Shows the app as a single WebView that tries a list of entrance URLs in order until one loads,
 * with a splash on top until then and an error screen with retry when every one fails. Nothing
 * loads until the Remote Config defaults task completes; only then are the entrances read, a
 * pushed URL or the first entrance loaded and the update gate shown. The WebViewClient moves the
 * entrance index on each main-frame error, and each good load is remembered and handed to the
 * overlays and the session mirror.
 */
package com.dorrilix.mediahub

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.dorrilix.mediahub.databinding.ActivityMainBinding
import com.dorrilix.mediahub.databinding.DialogExitBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The WebView shell: loads the first entrance that works, behind the splash, and joins the
 * update gate, overlays, session mirror, push links, downloads and the exit prompt to it.
 */
class MainActivity : Activity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var splash: SplashAnimator
    private lateinit var config: FirebaseRemoteConfig
    /**
     * Stays false until the defaults task completes; onResume also runs right after onCreate, so
     * it checks this flag and the update gate never reads the config before the defaults are set.
     */
    private var configReady = false

    /** The entrances in the order they are tried, and the one loading now (-1: none). */
    private var entrances: List<String> = emptyList()
    /**
     * Index into entrances. It is -1 while a pushed URL is showing, so a failure there moves on to
     * entrance 0 and a success is never remembered as an entrance.
     */
    private var current = -1
    /** Set by a main-frame load error, so that the failed page does not count as loaded. */
    private var pageFailed = false

    /** Downloads this activity has handed to the download manager. */
    private val downloads = mutableSetOf<Long>()
    private val downloadDone = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The completion broadcast covers every download on the device, so only the ids this
            // activity enqueued get the toast.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) in downloads) {
                toast(R.string.download_saved)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Buffalo688)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        splash = SplashAnimator(binding.splash)
        splash.start()
        setUpWebView()
        binding.retryButton.setOnClickListener {
            binding.errorGroup.visibility = View.GONE
            loadEntrance(0)
        }
        binding.swipeRefresh.setOnRefreshListener { binding.webView.reload() }
        val done = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The flag argument exists only from API 33; older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(downloadDone, done, RECEIVER_EXPORTED)
        else registerReceiver(downloadDone, done)
        // Asked only on a fresh start, not when the activity is recreated from saved state, and
        // only on API 33 and later, where posting notifications is a runtime permission.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }

        FirebaseApp.initializeApp(this)
        config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener {
            configReady = true
            // Blank pieces are dropped, so "a, b\nc" splits to a, "", b, c and yields a, b, c
            // before prioritising.
            entrances = EntranceMemory.prioritise(
                this, config.getString(KEY_ENTRANCES).split(',', ' ', '\n').filter { it.isNotBlank() }
            )
            if (!loadPushedUrl(intent)) loadEntrance(0)
            UpdateGate.maybeShow(this, config)
        }
    }

    override fun onResume() {
        super.onResume()
        if (configReady) UpdateGate.maybeShow(this, config)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadPushedUrl(intent)
    }

    override fun onDestroy() {
        unregisterReceiver(downloadDone)
        super.onDestroy()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else showExitDialog()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setUpWebView() {
        val web = binding.webView
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Added before any page loads, since an interface reaches only pages loaded after it is
        // added.
        web.addJavascriptInterface(Overlays.Bridge(this), BRIDGE)
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageFailed = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed images or scripts do not count; only the page itself moves on to the next
                // entrance. For a pushed URL current is -1, so the next one tried is entrance 0.
                if (!request.isForMainFrame) return
                pageFailed = true
                loadEntrance(current + 1)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progress.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                // Once a main-frame error has set pageFailed, the failed page's finish neither
                // dismisses the splash nor is remembered; the progress bar and refresh spinner are
                // still cleared above.
                if (pageFailed) return
                entrances.getOrNull(current)?.let { EntranceMemory.remember(this@MainActivity, it) }
                splash.dismiss {}
                Overlays.inject(view, config)
                // The callback reloads the page, which the session mirror uses after writing a
                // restored session into it.
                SessionStore.sync(view, this@MainActivity, url.orEmpty()) { view.reload() }
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progress.progress = newProgress
                binding.progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        web.setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            val name = URLUtil.guessFileName(url, contentDisposition, mimeType)
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                    .setMimeType(mimeType)
                    .addRequestHeader("User-Agent", userAgent)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
                downloads += (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                toast(R.string.download_started)
            } catch (e: Exception) {
                toast(R.string.download_failed)
            }
        }
    }

    /** Loads the entrance at [index]; past the last one, the error screen shows. */
    private fun loadEntrance(index: Int) {
        current = index
        val url = entrances.getOrNull(index)
        if (url != null) {
            binding.webView.loadUrl(url)
        } else {
            splash.dismiss {}
            binding.errorGroup.visibility = View.VISIBLE
        }
    }

    /** Loads a push message's url, if the intent carries one; a failure there starts the entrances. */
    private fun loadPushedUrl(intent: Intent): Boolean {
        val url = intent.getStringExtra(BuffaloMessagingService.EXTRA_URL)
        if (url.isNullOrBlank()) return false
        // Returns true so onCreate skips entrance 0; onNewIntent ignores the result, so an intent
        // without a URL leaves the current page in place.
        current = -1
        binding.webView.loadUrl(url)
        return true
    }

    private fun showExitDialog() {
        val b = DialogExitBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(b.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        b.exitStay.setOnClickListener { dialog.dismiss() }
        b.exitLeave.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun toast(text: Int) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    companion object {
        private const val KEY_ENTRANCES = "entrances"
        /** The name overlays.js calls the bridge by. */
        const val BRIDGE = "B688Bridge"
    }
}
