/*
 * Draws the wordmark drawable into an offscreen layer, then fills the layer with a moving diagonal
 * white gradient. The drawable's own transparency limits where the gradient shows. Assigning
 * shinePhase redraws the view, so an animator can drive the sweep frame by frame.
 */
package com.dorrilix.mediahub

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

/**
 * Renders the wordmark with a diagonal glossy sweep confined to the glyph
 * shapes (alpha mask via PorterDuff SRC_ATOP). shinePhase sweeps 0..1 across the width;
 * OFFSCREEN hides the shine.
 */
class WordmarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val word: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.splash_word, null)
    private val shinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    var shinePhase: Float = OFFSCREEN
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        // The separate layer makes SRC_ATOP blend against the wordmark's alpha alone, not against
        // whatever lies behind the view.
        val save = canvas.saveLayer(0f, 0f, w, h, null)
        word?.run {
            setBounds(0, 0, width, height)
            draw(canvas)
        }
        val p = shinePhase
        if (p > OFFSCREEN) {
            val band = w * 0.5f
            // cx moves from -band at phase 0 to w+band at phase 1; for example, w=200 gives
            // band=100, and p=0.5 gives cx=100.
            val cx = -band + p * (w + band * 2f)
            // The gradient runs from (cx,0) to (cx+band,h), which makes the sweep diagonal; CLAMP
            // keeps the end stops transparent beyond the band.
            shinePaint.shader = LinearGradient(
                cx, 0f, cx + band, h,
                intArrayOf(0x00FFFFFF, 0x5CFFFFFF, 0xA8FFFFFF.toInt(), 0x5CFFFFFF, 0x00FFFFFF),
                floatArrayOf(0f, 0.42f, 0.5f, 0.58f, 1f),
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, w, h, shinePaint)
        }
        // Composites the shaded layer back onto the canvas.
        canvas.restoreToCount(save)
    }

    private companion object {
        const val OFFSCREEN = -1f
    }
}
