package com.dorrilix.mediahub

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dorrilix.mediahub.databinding.DialogUpdateBinding
import java.lang.ref.WeakReference

/**
 * The update gate, driven by Firebase Remote Config values:
 *
 *   min_version_code        installed builds below this MUST update (forced, not dismissible)
 *   latest_version_code     installed builds below this are offered the update (dismissible)
 *   update_title / update_message / update_cta / update_url / latest_version_name   copy + destination
 *
 * Soft updates are offered at most once per process; forced updates cannot be dismissed.
 */
object UpdateGate {

    private const val KEY_MIN = "min_version_code"
    private const val KEY_LATEST = "latest_version_code"
    private const val KEY_TITLE = "update_title"
    private const val KEY_BODY = "update_message"
    private const val KEY_CTA = "update_cta"
    private const val KEY_URL = "update_url"
    private const val KEY_LATEST_NAME = "latest_version_name"

    /** Shown at most once per process. */
    private var softPromptShown = false
    /**
     * Weak references, so this process-wide object never holds a dialog or activity beyond its
     * life.
     */
    private var showing: WeakReference<Dialog>? = null
    private var showingFor: WeakReference<Activity>? = null

    /**
     * Decides whether the installed build is too old, or would merely benefit from an update,
     * and shows the matching prompt.
     */
    fun maybeShow(activity: Activity, config: FirebaseRemoteConfig) {
        if (activity.isFinishing || activity.isDestroyed) return

        // Drop a dead dialog from a previous foreground (activity recreation) before deciding.
        val alive = showingFor?.get()
        // Identity check: a recreated activity is a new instance, so the old dialog is dropped.
        // Dismissing a dialog whose window is gone can throw, hence runCatching.
        if (alive !== activity) {
            runCatching { showing?.get()?.dismiss() }
            showing = null
            showingFor = null
        }
        // The same activity already showing a prompt gets no second one.
        if (showing?.get()?.isShowing == true) return

        val min = config.getLong(KEY_MIN)
        val latest = config.getLong(KEY_LATEST)
        when {
            // Forced is checked first, so a build below both thresholds is forced. A missing key
            // reads as 0, which turns that check off.
            min > 0 && BuildConfig.VERSION_CODE < min -> show(activity, config, forced = true, target = min)
            latest > 0 && BuildConfig.VERSION_CODE < latest && !softPromptShown -> {
                // Marked before showing; the catch below clears it if show fails.
                softPromptShown = true
                show(activity, config, forced = false, target = latest)
            }
            else -> Unit // current enough — the whole point: this usually does nothing
        }
    }

    private fun show(activity: Activity, config: FirebaseRemoteConfig, forced: Boolean, target: Long) {
        val b = DialogUpdateBinding.inflate(activity.layoutInflater)

        // Copy lives in Remote Config so the wording can change without a build. The string
        // resources are the fallback when a value is blank.
        b.updateTitle.text = config.getString(KEY_TITLE).ifBlank { activity.getString(R.string.update_title) }
        b.updateBody.text = config.getString(KEY_BODY).ifBlank { activity.getString(R.string.update_body) }
        b.updateCta.text = config.getString(KEY_CTA).ifBlank { activity.getString(R.string.update_cta) }

        // Installed and offered versions, independent of the copy above.
        val latestName = config.getString(KEY_LATEST_NAME).trim().ifBlank { target.toString() }
        b.updateVersions.text = activity.getString(R.string.update_versions, BuildConfig.VERSION_NAME, latestName)

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(b.root, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0.86f)
        dialog.setCancelable(!forced)
        dialog.setCanceledOnTouchOutside(!forced)

        if (forced) {
            b.updateLocked.text = activity.getString(R.string.update_locked)
            b.updateLocked.visibility = View.VISIBLE
        } else {
            b.updateLater.text = activity.getString(R.string.update_later)
            b.updateLater.visibility = View.VISIBLE
            b.updateLater.setOnClickListener { dialog.dismiss() }
            // A soft update also gets a real × that dismisses the same way the scrim does.
            b.updateClose.visibility = View.VISIBLE
            b.updateClose.setOnClickListener { dialog.dismiss() }
        }
        b.updateCta.setOnClickListener {
            val url = config.getString(KEY_URL).trim()
            if (url.isNotEmpty()) Overlays.openExternally(activity, url)
            // A forced prompt stays open after the button, so returning to the app still meets the
            // gate.
            if (!forced) dialog.dismiss()
        }
        dialog.setOnDismissListener {
            // Only clears the refs if this dialog is still the tracked one, so a late dismiss
            // cannot wipe a newer dialog's refs.
            if (showing?.get() === dialog) {
                showing = null
                showingFor = null
            }
        }

        try {
            dialog.show()
            // Cap the card at ~400dp wide instead of stretching to the full screen width.
            val dm = activity.resources.displayMetrics
            val maxWidth = (400f * dm.density).toInt()
            // Example: density 2.75 gives an 1100 px cap, so a 1080 px wide screen uses 1080.
            dialog.window?.setLayout(minOf(dm.widthPixels, maxWidth), WRAP_CONTENT)
            // Tracked only after show() succeeds.
            showing = WeakReference(dialog)
            showingFor = WeakReference(activity)
        } catch (e: Exception) {
            // Activity died between check and show, or the window fell away mid-animation.
            // A missed prompt is cheaper than a crash — and a soft one may try again later.
            showing = null
            showingFor = null
            if (!forced) softPromptShown = false
        }
    }
}
