/*
 * Test helpers shared by the Robolectric tests: a WebView shadow that records scripts, a way to
 * reach it, and a launcher for MainActivity.
 */
package com.dorrilix.mediahub

import android.content.Intent
import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/** The WebView as a page sees it: every script the app runs, with the callback the page answers. */
@Implements(WebView::class)
class PageWebView : ShadowWebView() {
    /**
     * Kept in run order, so last() is the script most recently run.
     */
    val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        scripts += script to callback
    }

    /** Answers the last script the app ran, as the page would: a JSON-encoded string. */
    fun answer(value: String) = scripts.last().second!!.onReceiveValue(org.json.JSONObject.quote(value))
}

fun page(web: WebView): PageWebView = Shadow.extract(web)

/** Starts MainActivity as Android launches it, on a FirebaseApp of this test's own. */
fun launch(intent: Intent? = null): ActivityController<MainActivity> {
    // Clearing the FirebaseApp instances lets MainActivity's initializeApp create a new one on
    // each launch instead of reusing the last test's.
    FirebaseApp.clearInstancesForTest()
    val start = intent ?: RuntimeEnvironment.getApplication().packageManager
        .getLaunchIntentForPackage("com.dorrilix.mediahub")
    // setup() runs create, start, postCreate and resume, then makes the activity visible.
    return Robolectric.buildActivity(MainActivity::class.java, start).setup()
}
