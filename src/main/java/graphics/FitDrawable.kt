/*
 * Draws a wrapped drawable at its intrinsic size, scaled and centred inside this drawable's bounds
 * as scaleMode directs. onBoundsChange computes the scale and offsets, and draw applies them as a
 * translate then a scale, so until bounds are set the child draws untransformed. Alpha, tint,
 * filter, level, state and animation calls go to the child, and its redraw and schedule requests
 * are relayed through this drawable's callback.
 */
package graphics

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import scaling.ScaleUtils
import ui.util.UiMiscUtils

class FitDrawable(
    val drawable: Drawable,
    val scaleMode: Int
) : Drawable(), Drawable.Callback, Animatable {

    init {
        // Needed so the child's redraw and schedule requests reach the relay methods below.
        drawable.callback = this
    }

    var scale: Float = 1f

    var offsetX: Float = 0f

    var offsetY: Float = 0f

    override fun draw(canvas: Canvas) {
        // restoreToCount in finally undoes the transform even if the child throws; translating
        // before scaling keeps offsets in unscaled pixels.
        val count = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scale, scale)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        drawable.setTintMode(tintMode)
    }

    override fun setTint(tintColor: Int) {
        drawable.setTint(tintColor)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable.setTintBlendMode(blendMode)
    }

    override fun getAlpha(): Int {
        return drawable.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return drawable.colorFilter
    }

    public override fun onLevelChange(level: Int): Boolean {
        return drawable.setLevel(level)
    }

    public override fun onStateChange(state: IntArray): Boolean {
        return drawable.setState(state)
    }

    public override fun onBoundsChange(bounds: Rect) {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // A child reporting zero or negative intrinsic size simply fills the bounds with no
        // transform.
        if (w <= 0 || h <= 0) {
            drawable.bounds = bounds
            scale = 1f
            offsetX = 0f
            offsetY = 0f
            return
        }
        val maxW = bounds.width()
        val maxH = bounds.height()
        val multiplier = ScaleUtils.computeScale(w, h, maxW, maxH, scaleMode)
        // Center the scaled child inside the available bounds
        val newW = (maxW - (w * multiplier)) / 2.0
        val newH = (maxH - (h * multiplier)) / 2.0
        // Example: a 100x50 child in 300x300 bounds at left 10, top 20 with a multiplier of 3
        // gives newW 0 and newH 75, so offsetX is 10 and offsetY 95; a scaled child larger than
        // the bounds yields negative offsets and overhangs both sides equally.
        val dx = UiMiscUtils.roundToInt(newW)
        val dy = UiMiscUtils.roundToInt(newH)
        drawable.setBounds(0, 0, w, h)
        // Drawing is shifted to the centred position within the bounds, so bounds that do not
        // start at 0,0 still line up.
        offsetX = (bounds.left + dx).toFloat()
        offsetY = (bounds.top + dy).toFloat()
        scale = multiplier.toFloat()
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    /**
     * A child that is not Animatable makes start and stop do nothing.
     */
    override fun start() {
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun stop() {
        if (drawable is Animatable) {
            drawable.stop()
        }
    }

    override fun isRunning(): Boolean {
        return drawable is Animatable && drawable.isRunning
    }

}
