/*
 * Displays a small error message on a colored layout, inflated through SmallErrorBinding. The text
 * color comes from attribute index 0 and defaults to black. The background comes from index 1 and
 * defaults to backgroundWhite.
 */
package com.landedor.global.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SmallErrorBinding
import androidx.core.content.ContextCompat
import landedor.com.R.styleable as Styleables
import landedor.com.R

class SmallErrorState
    constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
        init {
            // attachToRoot is true, so the binding's root becomes a child of this frame right away
            // and no addView call is needed.
            val binding = SmallErrorBinding.inflate(LayoutInflater.from(context), this, true)
            val array = context.obtainStyledAttributes(attrs, Styleables.SmallErrorState)
            val textColor = array.getColor(0, ContextCompat.getColor(context, R.color.black))
            binding.message.setTextColor(textColor)
            val backgroundColor = array.getColor(1, ContextCompat.getColor(context, R.color.backgroundWhite))
            binding.layout.background = ColorDrawable(backgroundColor)

            binding.message.setTextColor(array.getColor(0, ContextCompat.getColor(context, R.color.black)))
            binding.layout.background =
                ColorDrawable(array.getColor(1, ContextCompat.getColor(context, R.color.backgroundWhite)))

            array.recycle()
        }
    }
