package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView item decoration which can draw arbitrary dividers between rows of a specific
 * orientation (either horizontal or vertical). Additionally, it allows setting a background
 * color and offsets from the leading and trailing edges of each divider.
 *
 * To use, create a [Builder] and pass it to the constructor.
 *
 */
class DividerItemDecoration constructor(
    builder: Builder
) : RecyclerView.ItemDecoration() {
    /**
     * Builder for creating instances of [DividerItemDecoration].
     */
    class Builder(context: Context) {

        /**
         * The thickness of the divider line (exclusive of stroke width)
         */
        var dividerThickness = 0

        /**
         * The paint to be used when drawing the divider line
         */
         val dividerPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#00000000")
        }

        /**
         * The paint to be used when drawing the background between subsequent divider lines
         */
        val backgroundPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#00000000")
        }

        /**
         * The leading offset logically in front of the divider. For a vertical [DividerItemDecoration],
         * this will be interpreted as a left offset, whereas for a horizontal [DividerItemDecoration],
         * this will be interpreted as a top offset.
         */
        var leadingOffset = 0f

        /**
         * The trailing offset logically at the end of the divider. For a vertical [DividerItemDecoration],
         * this will be interpreted as a right offset, whereas for a horizontal [DividerItemDecoration],
         * this will be interpreted as a bottom offset.
         */
        var trailingOffset = 0f

        /**
         * The orientation of the dividers being drawn
         */
        @RecyclerView.Orientation
        var orientation: Int = RecyclerView.VERTICAL
    }

    private val orientation = builder.orientation
    private val leadingOffset = builder.leadingOffset
    private val trailingOffset = builder.trailingOffset
    private val dividerPaint = builder.dividerPaint
    private val backgroundPaint = builder.backgroundPaint
    /**
     * Read once here, so later builder changes do not apply; stroke 2f plus thickness 4 gives a
     * 6-pixel gap.
     */
    private val dividerSize = builder.dividerPaint.strokeWidth + builder.dividerThickness
    private val bounds: RectF = RectF()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter every item, the last included, gets the offset.
        val itemPosition = parent.getChildAdapterPosition(view)
        val lastItemPosition = parent.adapter?.itemCount?.minus(1)

        if (lastItemPosition != null && itemPosition == lastItemPosition) {
            // There are no dividers on the last item in the list, so skip setting any offsets
            return
        }

        if (orientation == RecyclerView.VERTICAL) {
            // The float size is truncated, so a 2.5f gap reserves 2 pixels.
            outRect.bottom = dividerSize.toInt()
        } else {
            outRect.right = dividerSize.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Needed because take() rejects the -1 count an empty list would give.
        if (parent.childCount == 0) return
        // The last attached child gets no divider drawn after it, matching the offsets skipped for
        // the last item.
        val children = parent.children.take(parent.childCount - 1)

        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                // Horizontal lists put dividers between columns, so they span the parent's height
                // inside its padding.
                val paddingStart = parent.paddingTop.toFloat()
                val paddingEnd = parent.height - parent.paddingBottom.toFloat()

                children.forEach { child ->
                    val dividerLeft = child.right.toFloat()
                    val dividerRight = dividerLeft + dividerSize
                    bounds.set(dividerRight, paddingStart, dividerLeft, paddingEnd)
                    c.drawRect(bounds, backgroundPaint)
                    // A stroke width of zero means a one-pixel hairline in Android, so the line is
                    // skipped and only the background is drawn.
                    if (dividerPaint.strokeWidth != 0f) {
                        // Centring keeps the stroke, which straddles the path, inside the gap;
                        // offsets shorten it from top and bottom.
                        val midpoint = bounds.centerX()
                        c.drawLine(
                            midpoint, bounds.top + leadingOffset, midpoint,
                            bounds.bottom - trailingOffset, dividerPaint
                        )
                    }
                }
            }
            RecyclerView.VERTICAL -> {
                // Vertical lists put dividers between rows, so they span the width inside the
                // horizontal padding.
                val paddingStart = parent.paddingLeft.toFloat()
                val paddingEnd = parent.width - parent.paddingRight.toFloat()

                children.forEach { child ->
                    val dividerTop = child.bottom.toFloat()
                    val dividerBottom = dividerTop + dividerSize
                    bounds.set(paddingStart, dividerTop, paddingEnd, dividerBottom)
                    c.drawRect(bounds, backgroundPaint)
                    if (dividerPaint.strokeWidth != 0f) {
                        // Offsets shorten the line from left and right.
                        val midpoint = bounds.centerY()
                        c.drawLine(
                            bounds.left + leadingOffset, midpoint,
                            bounds.right - trailingOffset, midpoint, dividerPaint
                        )
                    }
                }
            }
            else -> throw IllegalArgumentException("Unsupported orientation: $orientation")
        }
    }
}
