package com.dorrilix.mediahub

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.dorrilix.mediahub.databinding.SplashBinding
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Runs the splash entrance + ambient motion, and owns the splash's removal.
 *
 * The bleed art and its tint fade in, the logo plate settles in with a calm bloom, the
 * wordmark drops into place with a looping shine crossing it, the message lines rise in,
 * and a field of twinkling sparkles and falling, spinning embers drifts through the frame.
 *
 * Every animator is retained and cancelled on dismissal, so no stray animation work keeps
 * running under the UI the splash fades to reveal.
 */
class SplashAnimator(private val binding: SplashBinding) {

    /** Every animator we start is retained so they stop together on teardown. */
    private val running = mutableListOf<Animator>()

    /**
     * Stays 0 until start() runs; a dismiss() before that gives a large elapsed time, so the delay
     * coerces to 0 and the fade begins at once.
     */
    private var shownAt = 0L
    private var dismissed = false

    fun start() {
        shownAt = SystemClock.uptimeMillis()
        binding.root.visibility = View.VISIBLE
        // Particles are built before entrance(), which sets the whole field to alpha 0, so the
        // sparkles twinkle unseen until the field fades in at 700 ms.
        buildParticles()
        entrance()
        ambient()
    }

    /**
     * Fades the splash out and removes it, once it has been on screen for at least
     * [MIN_VISIBLE_MS]. Only the first call has any effect.
     */
    fun dismiss(onDone: () -> Unit) {
        if (dismissed) return
        // Set before the delay rather than after the fade, so calls made while waiting do not
        // queue a second fade.
        dismissed = true
        // Time still owed to reach the minimum, e.g. shown at 1000 ms and dismissed at 1900 ms
        // gives 1500 - 900 = 600 ms. Past the minimum it goes negative and is clamped to 0 below.
        val settleFor = MIN_VISIBLE_MS - (SystemClock.uptimeMillis() - shownAt)
        binding.root.postDelayed({
            binding.root.animate()
                .alpha(0f)
                .setDuration(340)
                .withEndAction {
                    // Cancelled only after the fade ends, so the ambient motion keeps moving while
                    // the splash fades out.
                    running.forEach { it.cancel() }
                    running.clear()
                    binding.root.visibility = View.GONE
                    onDone()
                }
                .start()
        }, settleFor.coerceAtLeast(0L))
    }

    private fun entrance() {
        // Start everything below its resting state so nothing is ever seen popping in.
        val views = arrayOf<View>(
            binding.splashBleed,
            binding.splashBleedTint,
            binding.splashLine1,
            binding.splashLine2,
            binding.splashLine3,
            binding.splashBarTrack,
            binding.splashTag,
        )
        for (v in views) v.alpha = 0f
        binding.splashPlate.alpha = 0f
        // Matches the animator's start values so the first frame does not jump.
        binding.splashPlate.scaleX = 1.07f
        binding.splashPlate.scaleY = 1.07f
        binding.splashParticles.alpha = 0f
        binding.splashWord.alpha = 0f

        // The art arrives first.
        fade(binding.splashBleed, 900, 0)
        fade(binding.splashBleedTint, 900, 0)

        // 1) The logo plate blooms: art fading in while settling from 1.07×.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.splashPlate,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.07f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.07f, 1f),
        ).apply {
            duration = 1100
            interpolator = DecelerateInterpolator(1.6f)
            keep(this)
            start()
        }

        // Let the particle field show before the wordmark lands.
        fade(binding.splashParticles, 700, 700)

        // 2) The wordmark places itself above its slot and settles in. The shine that
        //    crosses it is driven by shinePhase in ambient().
        binding.splashWord.post {
            // Runs after layout because height is 0 before measuring. The word starts 0.55 of its
            // height above its slot, e.g. 80 px tall gives 44 px.
            val offset = binding.splashWord.height * 0.55f
            // Applied now so the word holds the raised position through the 420 ms start delay.
            binding.splashWord.translationY = -offset
            ObjectAnimator.ofPropertyValuesHolder(
                binding.splashWord,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -offset, 0f),
            ).apply {
                duration = 820
                startDelay = 420
                interpolator = OvershootInterpolator(1.4f)
                keep(this)
                start()
            }
        }

        // 3) The message rises line by line.
        riseFade(binding.splashLine1, 520, 940)
        riseFade(binding.splashLine2, 560, 1080)
        pop(binding.splashLine3, 520, 1280)

        fade(binding.splashBarTrack, 400, 1560)
        fade(binding.splashTag, 460, 1760)
    }

    private fun ambient() {
        // The wordmark's warm glint, looping after a first delay.
        ObjectAnimator.ofFloat(binding.splashWord, "shinePhase", 0f, 1f).apply {
            duration = 1300
            // The wordmark lands at 420 + 820 = 1240 ms, so the first shine starts just after it
            // settles.
            startDelay = 1300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            keep(this)
            start()
        }
        // The indeterminate bar: a flame gliding along the track (measured once laid out —
        // translation is px and the tints need real widths to cross the whole bar).
        binding.splashBarTrack.post {
            // The fill starts fully left of the track and ends fully past its right edge, e.g.
            // track 300 px and fill 60 px sweeps from -60 to 360.
            val travel = binding.splashBarTrack.width + binding.splashBarFill.width
            ObjectAnimator.ofFloat(
                binding.splashBarFill,
                View.TRANSLATION_X,
                -binding.splashBarFill.width.toFloat(),
                travel.toFloat(),
            ).apply {
                duration = 1250
                repeatCount = ObjectAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                keep(this)
                start()
            }
        }
    }

    /**
     * The particle cloud: a field of slow-blinking sparkles, plus a few larger embers
     * falling the full height of the screen.
     *
     * Positions are seeded, not random-per-run, so the field looks the same every launch.
     */
    private fun buildParticles() {
        val field = binding.splashParticles
        field.removeAllViews()
        val density = field.resources.displayMetrics.density
        // With a fixed seed, every draw below depends on the draws before it. Adding, removing or
        // reordering a nextX call moves every later particle.
        val rng = Random(20260824) // stable constellation

        fun px(value: Float) = (value * density).roundToInt()

        // Sparkles: quiet twinkles scattered across the field.
        for (i in 0 until 22) {
            // Side length is 1.6 to 5.0 dp.
            val size = px(1.6f + rng.nextFloat() * 3.4f)
            val dot = View(field.context).apply {
                setBackgroundResource(R.drawable.sparkle)
                alpha = 0f
                layoutParams = FrameLayout.LayoutParams(size, size)
            }
            field.addView(dot)
            // Hold the dot at its fractional position until the field has a real size.
            positionByFraction(dot, rng.nextFloat(), 0.05f + rng.nextFloat() * 0.85f)

            ObjectAnimator.ofFloat(dot, View.ALPHA, 0.05f, 0.95f).apply {
                // Blink period is 900 to 2099 ms, and the first blink is delayed 0 to 2199 ms so
                // the dots do not pulse in step.
                duration = 900L + rng.nextInt(1200)
                startDelay = rng.nextInt(2200).toLong()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                keep(this)
                start()
            }
        }

        // Embers: a handful of warm motes travelling from above the top edge to below the
        // bottom edge, spinning slowly.
        for (i in 0 until 9) {
            val size = px(7f + rng.nextFloat() * 7f)
            val ember = View(field.context).apply {
                setBackgroundResource(R.drawable.ember)
                layoutParams = FrameLayout.LayoutParams(size, size)
            }
            field.addView(ember)
            // fy is 0 because translationY alone carries each ember from just above the top edge
            // to just below the bottom.
            positionByFraction(ember, rng.nextFloat(), 0f)

            // One fall takes 3400 to 5999 ms.
            val fall = 3400L + rng.nextInt(2600)
            // Posted so field.height is measured. The rng draw inside runs after the whole loop,
            // so these draws come after all the synchronous ones.
            field.post {
                ObjectAnimator.ofPropertyValuesHolder(
                    ember,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -size.toFloat(), field.height + size.toFloat()),
                    PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 540f),
                ).apply {
                    duration = fall
                    // A random offset within one fall spreads the embers over the height instead
                    // of dropping them together.
                    startDelay = rng.nextInt(fall.toInt()).toLong()
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    keep(this)
                    start()
                }
            }
        }
    }

    private fun fade(v: View, dur: Long, delay: Long) {
        ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).apply {
            duration = dur
            startDelay = delay
            interpolator = DecelerateInterpolator()
            keep(this)
            start()
        }
    }

    private fun riseFade(v: View, dur: Long, delay: Long) {
        // Starts 14 dp below its slot; the animator reads this value back as its start point.
        v.translationY = 14f * v.resources.displayMetrics.density
        ObjectAnimator.ofPropertyValuesHolder(
            v,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, v.translationY, 0f),
        ).apply {
            duration = dur
            startDelay = delay
            interpolator = DecelerateInterpolator(1.5f)
            keep(this)
            start()
        }
    }

    private fun pop(v: View, dur: Long, delay: Long) {
        // Set now to match the animator's start values, as with the plate.
        v.scaleX = 0.82f
        v.scaleY = 0.82f
        ObjectAnimator.ofPropertyValuesHolder(
            v,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.82f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.82f, 1f),
        ).apply {
            duration = dur
            startDelay = delay
            interpolator = OvershootInterpolator(1.6f)
            keep(this)
            start()
        }
    }

    /** Places a child at a fractional position once its parent has been measured. */
    private fun positionByFraction(v: View, fx: Float, fy: Float) {
        // Precondition: v must already be added to a parent, or this cast fails. Callers run
        // addView first.
        val parent = v.parent as ViewGroup
        parent.post {
            // Subtracting the view's width keeps fx = 1 flush with the right edge instead of past
            // it.
            v.x = fx * (parent.width - v.width)
            v.y = fy * parent.height
        }
    }

    /**
     * Every animator must pass through here, or the infinite ones keep running after dismissal.
     */
    private fun keep(a: Animator): Animator {
        running += a
        return a
    }

    private companion object {
        /** Shortest time the splash stays on screen before it fades out. */
        const val MIN_VISIBLE_MS = 1_500L
    }
}
