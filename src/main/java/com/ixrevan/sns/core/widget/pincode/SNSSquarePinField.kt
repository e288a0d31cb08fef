/*
 * Custom onDraw for a PIN field that draws each digit slot as a rounded square. Each slot gets a
 * width of singleFieldWidth, is inset by half the gap on each side and is centred vertically. The
 * slot holds its typed character, or a hint character when the field is empty and unfocused. A
 * blinking cursor marks the next empty slot, and highlightType picks which slots get the highlight
 * paint. The corner radius comes from styled attributes at construction and triggers a redraw
 * whenever it changes.
 */
package com.ixrevan.sns.core.widget.pincode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import uj.BasePinField
import landedor.com.R
import utils.dp as toPx

class SNSSquarePinField(context: Context, attr: AttributeSet) : BasePinField(context, attr) {

    /**
     * Extra gap that, together with highLightThickness, keeps the cursor line away from the slot's
     * top and bottom edges.
     */
    private val highLightOffset = 5.toPx

    internal var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        context.theme.obtainStyledAttributes(
            attr,
            R.styleable.SNSPinField,
            R.attr.sns_PinFieldStyle,
            R.style.Widget_SNSSquarePinField
        ).let {
            try {
                // index 1 is the corner radius attribute of the styleable
                cornerRadius =
                    it.getDimension(1, cornerRadius)
            } finally {
                // Recycling in finally releases the TypedArray even if reading the dimension
                // throws.
                it.recycle()
            }
        }
    }

    /**
     * Does nothing when the canvas is null.
     */
    private fun Canvas?.drawRoundedField(l: Float, t: Float, r: Float, b: Float, p: Paint) =
        this?.drawRoundRect(l, t, r, b, cornerRadius, cornerRadius, p)

    override fun onDraw(canvas: Canvas?) {
        for (i in 0 until numberOfFields) {
            // Example: with singleFieldWidth 100, a distance of 20, i 1 and height 120, left is
            // 110 and right is 190, so the side is 80, top is 20 and bottom is 100.
            val fieldLeftBound = i * singleFieldWidth
            // -1 means no explicit distance was set
            val distance =
                if (distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween
            val fieldRightBound = singleFieldWidth + i * singleFieldWidth - distance / 2
            val left: Float = fieldLeftBound + distance / 2
            val right: Float = fieldRightBound
            val start: Float = height / 2 - (right - left) / 2
            val stop: Float = height / 2 + (right - left) / 2
            val top: Float = start
            val bottom: Float = stop
            // Despite the names, this value is the y coordinate and startYForText is the x
            // coordinate in the drawText calls below.
            val startXForText: Float = top + (bottom - top) / 2 + lineThickness
            val startYForText: Float = left + (right - left) / 2
            val char = getTextChar(i)


            canvas?.drawRoundedField(left, top, right, bottom, fieldBgPaint)

            // Type 1 with focus outlines every slot with highlightPaint instead of fieldPaint.
            if (highlightType == 1 && hasFocus()) {
                canvas?.drawRoundedField(left, top, right, bottom, highlightPaint)
            } else {
                canvas?.drawRoundedField(left, top, right, bottom, fieldPaint)
            }

            if (char != null) {
                // Adding a quarter of the text size lowers the baseline so the glyph sits roughly
                // centred.
                canvas?.drawText(
                    char.toString(),
                    startYForText,
                    startXForText + textPaint.textSize / 4,
                    textPaint,
                )
            }

            // The hint is shown per slot only while there is no real text and no focus; a hint
            // shorter than the slot count leaves later slots empty.
            if ((text.isEmpty() || text.isBlank()) && !isFocused && !hint.isNullOrBlank() && hint!!.isNotEmpty()) {
                val hintChar = hint?.getOrNull(i)
                if (hintChar != null) {
                    canvas?.drawText(
                        hintChar.toString(),
                        startYForText,
                        startXForText + textPaint.textSize / 4,
                        hintPaint,
                    )
                }
            }

            // The cursor goes in the slot whose index equals the text length; when every slot is
            // filled, no index matches and no cursor is drawn.
            if (hasFocus() && i == (text?.length ?: 0) && cursorEnabled) {
                val highlightTopY: Float = top + (highLightThickness + highLightOffset)
                val highlightBottomY: Float = bottom - (highLightThickness + highLightOffset)
                // Toggles at most once every 500 ms; the delayed invalidate below keeps onDraw
                // running while focused so the blink continues.
                if (System.currentTimeMillis() - lastBlinkTime > 500) {
                    cursorVisible = !cursorVisible
                    lastBlinkTime = System.currentTimeMillis()
                }
                if (cursorVisible) {
                    canvas?.drawLine(
                        startYForText,
                        highlightTopY,
                        startYForText,
                        highlightBottomY,
                        highlightPaint
                    )
                }

                postInvalidateDelayed(cursorBlinkDelay)
            }
            // Inside this block, this is the text length, and a null text counts as 0.
            with(text?.length) {
                val drawHighlight: () -> Unit =
                    { canvas?.drawRoundedField(left, top, right, bottom, highlightPaint) }
                // 2 highlights the current field, 3 the filled ones, 4 none
                when {
                    // These highlights are drawn over the outline already drawn above.
                    hasFocus() && highlightType == 2 && i == (this ?: 0) -> drawHighlight()
                    hasFocus() && highlightType == 3 && i < (this ?: 0) -> drawHighlight()
                }
            }
        }
    }
}
