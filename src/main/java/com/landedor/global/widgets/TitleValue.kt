/*
 * Lays out a title and a value as two TextViews created in code, either stacked or side by side
 * depending on an orientation attribute. The constructor reads text, style and color for each view
 * from XML and adds the title first. It then hands the value view to one of two orientation
 * helpers, which set its layout params and add it. Both views get their ids from the companion
 * object, and the title and value properties and the color setters find the views by those ids
 * later.
 */
package com.landedor.global.widgets

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.random.Random as RandomSource
import landedor.com.R.styleable as Styleables
import app.ui.CommonUtils
import landedor.com.R

class TitleValue
    constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
        // Setting this updates the value view's text before storing the value. If the view cannot
        // be found, only the field changes.
        var value: String? = null
            set(value) {
                findViewById<TextView>(valueViewId)?.text = value
                field = value
            }

        // Works like value, but for the title view.
        var title: String? = null
            set(value) {
                findViewById<TextView>(titleViewId)?.text = value
                field = value
            }

        init {
            val array = context.obtainStyledAttributes(attrs, Styleables.TitleValue)
            val title = array.getString(4)
            val titleStyle = array.getResourceId(5, R.style.AppTheme_Subtitle1)
            val titleColor = array.getColor(6, ContextCompat.getColor(context, R.color.black))
            val value = array.getString(3)
            val valueStyle = array.getResourceId(0, R.style.AppTheme_Subtitle1)
            val valueColor = array.getColor(1, ContextCompat.getColor(context, R.color.black))
            // Index 2 defaults to 1, which selects the vertical layout; any other value selects
            // horizontal.
            val orientation = array.getInt(2, 1)

            val titleView =
                TextView(context).apply {
                    id = titleViewId
                    text = title
                    setTextAppearance(titleStyle)
                    setTextColor(titleColor)
                }

            addView(titleView)

            val valueView =
                TextView(context).apply {
                    id = valueViewId
                    text = value
                    ellipsize = TextUtils.TruncateAt.END

                    if (SDK_INT >= Build.VERSION_CODES.P) {
                        // Index 7 is applied only on API 28 and up. Its fallback is the view's
                        // current line height, so an absent attribute leaves the line height
                        // unchanged.
                        setLineHeight(array.getDimension(7, lineHeight.toFloat()).toInt())
                    }

                    setTextAppearance(valueStyle)
                    setTextColor(valueColor)

                    // The helper adds the value view, so it always ends up after the title.
                    if (orientation == 1) setVerticalOrientation(this) else setHorizontalOrientation(this)
                }

            array.recycle()
        }

        // The parameter is the value view. It gets zero width with weight 1, so it fills the rest
        // of the row after the title. It also gets an 8 dp left margin and right-aligned text.
        private fun setHorizontalOrientation(titleView: TextView) {
            orientation = HORIZONTAL
            titleView.layoutParams =
                LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                    setMargins(CommonUtils.dpToPx(8).toInt(), 0, 0, 0)
                }
            titleView.gravity = Gravity.END
            addView(titleView)
        }

        // Stacks the value view under the title, wrap_content in both directions, with a 2 dp top
        // margin.
        private fun setVerticalOrientation(titleView: TextView) {
            orientation = VERTICAL
            titleView.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, CommonUtils.dpToPx(2).toInt(), 0, 0)
                }
            addView(titleView)
        }

        // Takes a color resource id, not a color value, and resolves it through the context;
        // setTitleColor does the same for the title.
        fun setValueColor(color: Int) {
            findViewById<TextView?>(valueViewId)?.setTextColor(ContextCompat.getColor(context, color))
        }

        fun setTitleColor(color: Int) {
            findViewById<TextView?>(titleViewId)?.setTextColor(ContextCompat.getColor(context, color))
        }

        companion object {
            /**
             * Both ids are drawn once per process from 1 up to but not including Int.MAX_VALUE,
             * and every instance shares them. findViewById searches only this view's own subtree,
             * so one instance never finds another's children.
             */
            private val valueViewId = RandomSource.Default.nextInt(1, Int.MAX_VALUE)
            private val titleViewId = RandomSource.Default.nextInt(1, Int.MAX_VALUE)
        }
    }
