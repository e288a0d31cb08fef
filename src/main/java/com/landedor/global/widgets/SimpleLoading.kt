/*
 * Centers a default ProgressBar in a linear layout. The background is a solid color from attribute
 * index 0, or the card color resource when that attribute is absent.
 */
package com.landedor.global.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import landedor.com.R.styleable as Styleables
import landedor.com.R

class SimpleLoading
    constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
        init {
            gravity = Gravity.CENTER

            addView(ProgressBar(context))

            val array = context.obtainStyledAttributes(attrs, Styleables.SimpleLoading)
            val background = array.getColor(0, ContextCompat.getColor(context, R.color.card))
            // The ColorDrawable replaces any background set in XML.
            setBackground(ColorDrawable(background))
            array.recycle()
        }
    }
