package com.landedor.global.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import landedor.com.R.styleable as ViewerStyleables
import app.ui.CommonUtils
import landedor.com.R

/**
 * Horizontal line: a full-width child whose height is attribute 0 and whose color is attribute 1
 * of the divider styleable.
 */
class Divider (
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr) {

    init {
        val typedArray = context.obtainStyledAttributes(
            attr,
            ViewerStyleables.divider
        )

        // Создание View
        val view = View(context).apply {
            // Установка высоты
            val height = typedArray.getDimensionPixelSize(
                0,
                CommonUtils.dpToPx(1).toInt() // Значение по умолчанию
            )

            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )

            // Установка цвета из TypedArray
            val color = typedArray.getColor(
                1,
                ContextCompat.getColor(context, R.color.gray2) // Цвет по умолчанию
            )

            background = ColorDrawable(color)

        }.also {
            addView(it)
        }

        // Recycle only after both attributes are read; the array must not be touched afterwards.
        typedArray.recycle()


     // A second child is built from a fresh TypedArray. Its default height comes from
     // divider_height_1 instead of 1 dp; it is added only when the FrameLayout has no child yet.
     context.obtainStyledAttributes(attr, ViewerStyleables.divider).apply {
            View(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getDimensionPixelSize(
                        0,
                        resources.getDimension(R.dimen.divider_height_1).toInt()
                    )
                )
                background = ColorDrawable(
                    getColor(
                        1,
                        ContextCompat.getColor(context, R.color.gray2)
                    )
                )
                // View has no addView, so this call goes to the enclosing Divider, which adds the
                // inner view as its child only when it has none yet.
                if (childCount == 0) addView(this)
            }

            recycle()
        }
    }
}
