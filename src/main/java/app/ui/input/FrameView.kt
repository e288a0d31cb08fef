/*
 * Builds a FrameLayout whose foreground is a MaskedFrameDrawable configured from styled
 * attributes. The frame drawable is read from index 0, the mask color from index 1 with black as
 * default, and the four paddings from indexes 2 to 5. setFillColor later changes the color on that
 * same foreground and rebuilds its cached mask.
 */
package app.ui.input

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import attrs.ColorAttrs
import resources.DrawableUtils
import ui.util.UiCheckUtils
import landedor.com.R

internal open class FrameView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * XML inflation uses this constructor, which applies the default frame style attribute and
     * style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, R.attr.sns_FrameViewStyle, R.style.SNSFrameViewStyle
    )

    init {
        context.obtainStyledAttributes(
            attrs, UiCheckUtils.frameAttrs, defStyleAttr,
            defStyleRes
        ).let {
            // A missing drawable attribute gives -1 as the resource id.
            val drawable = DrawableUtils.getDrawable(
                context,
                it.getResourceId(0, -1)
            )
            val maskColor = ColorAttrs.getColor(it, 1, Color.BLACK)

            // The indexes follow the order of the attribute array, so start is 3, end 5, top 4 and
            // bottom 2.
            val paddingStart = it.getDimension(3, 0f)
            val paddingEnd = it.getDimension(5, 0f)
            val paddingTop = it.getDimension(4, 0f)
            val paddingBottom = it.getDimension(2, 0f)

            foreground = MaskedFrameDrawable(
                drawable,
                maskColor,
                paddingStart,
                paddingEnd,
                paddingTop,
                paddingBottom
            )

            // Recycled only after every value has been read, because the typed array must not be
            // used afterwards.
            it.recycle()
        }
    }

    /**
     * Does nothing if the foreground has been replaced by another drawable type. The rebuild is
     * needed because the fill color is baked into the mask bitmap.
     */
    fun setFillColor(@ColorInt color: Int) {
        (foreground as? MaskedFrameDrawable)?.apply {
            fillColor = color
            rebuildMask()
            invalidateSelf()
        }
    }
}
