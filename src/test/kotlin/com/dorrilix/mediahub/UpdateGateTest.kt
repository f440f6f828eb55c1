/*
 * Each test launches MainActivity, swaps Remote Config's values for a map, then pauses and resumes
 * so that onResume asks UpdateGate again with the new values. The map replaces every value, so
 * only the version keys it names are set.
 */
package com.dorrilix.mediahub

import android.content.Intent
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The gate as MainActivity runs it: once Remote Config is ready, then on each return to the foreground. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageWebView::class])
class UpdateGateTest {

    private val url = "https://www.example.com/app"

    @Test
    fun currentBuildGetsNoPrompt() {
        // With the unchanged defaults, neither the first check nor the one on resume shows a
        // prompt.
        launch().pause().resume()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun buildBelowMinimumGetsAForcedPromptWhoseButtonOpensTheUpdateUrl() {
        val controller = launch()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("min_version_code" to 3, "update_url" to url))
        controller.pause().resume()

        val dialog = ShadowDialog.getLatestDialog()
        // A forced prompt ignores back: it stays open and shows its locked state.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.updateLocked)!!.visibility)
        dialog.findViewById<View>(R.id.updateCta)!!.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
        // Started with FLAG_ACTIVITY_NEW_TASK, and the prompt stays open after the tap.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun buildBelowLatestGetsADismissiblePromptOncePerProcess() {
        val controller = launch()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("latest_version_code" to 3, "latest_version_name" to "1.2"))
        controller.pause().resume()

        val dialog = ShadowDialog.getLatestDialog()
        // The prompt shows the installed version name next to latest_version_name.
        assertEquals("Installed 1.1 · Latest 1.2", dialog.findViewById<android.widget.TextView>(R.id.updateVersions)!!.text)
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
        controller.pause().resume()
        // A second resume in the same process shows no second prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
