/*
 * Draws a cached bitmap that paints the fill color around a centered, aspect-fitted shape, with an
 * optional border drawn on top. The constructor picks the shape and border layers from a
 * LayerDrawable. Each setBounds call rebuilds the bitmap to match the new size, and so does
 * FrameView.setFillColor. The draw method only copies that bitmap onto the canvas. Alpha and color
 * filters are ignored apart from triggering a redraw.
 */
package app.ui.input

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import landedor.com.R
import kotlin.math.max

internal class MaskedFrameDrawable(
    drawable: Drawable?,
    var fillColor: Int,
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val paddingTop: Float,
    private val paddingBottom: Float
) : Drawable() {

    /**
     * The mask layer is used as content, or the whole drawable if it is not a LayerDrawable or has
     * no such layer. A border exists only as a layer.
     */
    private val contentDrawable: Drawable?
    private val mBorderDrawable: Drawable?

    private var mMask: Bitmap? = null

    init {
        val layerDrawable = drawable as? LayerDrawable
        mBorderDrawable = layerDrawable?.findDrawableByLayerId(R.id.sns_frame_border)
        contentDrawable = layerDrawable?.findDrawableByLayerId(R.id.sns_frame_mask) ?: drawable
    }

    /**
     * Recycles the previous bitmap before it is replaced, skipping one that is already recycled.
     */
    private fun clearMask() {
        mMask?.takeIf { !it.isRecycled }?.recycle()
    }

    // Fits the mask shape into the padded bounds, then paints everything outside it with the fill color
    // and draws the border on top.
    fun rebuildMask() =
        with(bounds) {
            contentDrawable?.let {
                // Padding larger than the bounds clamps the content size to 0 instead of going
                // negative.
                val contentWidth = (width() - paddingStart - paddingEnd).let { if (it < 0f) 0f else it }
                val contentHeight = (height() - paddingTop - paddingBottom).let { if (it < 0f) 0f else it }
                // The max with 1 keeps the scale finite when the intrinsic size is 0 or -1, which
                // means none.
                val contentScaleW = contentWidth / max(it.intrinsicWidth, 1)
                val contentScaleH = contentHeight / max(it.intrinsicHeight, 1)

                // Fits whichever side constrains more. With 200x100 bounds, no padding and a 50x50
                // shape, scaleW is 4 and scaleH is 2, so the shape is height-fitted to 100x100.
                val (newWidth, newHeight) =
                    if (contentScaleH > contentScaleW)
                        contentWidth to (contentWidth * it.intrinsicHeight / max(it.intrinsicWidth, 1))
                    else
                        (contentHeight * it.intrinsicWidth / max(it.intrinsicHeight, 1)) to contentHeight

                // Centres the shape in the padded area. In the example above this gives 0 + (200 -
                // 100) / 2 + 0 = 50.
                val mediaLeft = left + (contentWidth - newWidth) / 2 + paddingStart
                val mediaTop = top + (contentHeight - newHeight) / 2 + paddingTop
                // These locals shadow the bounds' own right and bottom inside this block.
                val right = mediaLeft + newWidth
                val bottom = mediaTop + newHeight

                it.setBounds(mediaLeft.toInt(), mediaTop.toInt(), right.toInt(), bottom.toInt())
                mBorderDrawable?.apply {
                    // The border gets the content's bounds so the two line up exactly.
                    setBounds(it.bounds)
                }
            }

            val cw = width()
            val ch = height()
            // Bitmap.createBitmap rejects zero sizes, so empty bounds keep the old mask.
            if (cw > 0 && ch > 0) {
                clearMask()
                mMask = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        contentDrawable?.draw(this)
                        // SRC_OUT keeps the fill only where the content is transparent and clears
                        // it where the shape was drawn, which leaves a hole.
                        drawColor(fillColor, PorterDuff.Mode.SRC_OUT)
                        // The border is drawn after the fill so the fill does not cut it away.
                        mBorderDrawable?.draw(this)
                    }
                }
            }
        }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Every bounds change rebuilds the bitmap at the new size.
        rebuildMask()
    }

    override fun draw(canvas: Canvas) {
        mMask?.let {
            // Draws nothing until a mask has been built for positive bounds.
            canvas.drawBitmap(it, bounds.left.toFloat(), bounds.top.toFloat(), null)
        }
    }

    /**
     * Alpha is not applied to the cached bitmap. The call only requests a redraw.
     */
    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        invalidateSelf()
    }

    /**
     * Reported as translucent because the mask has a transparent hole.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
