/*
 * Wraps a story prompt card inside a frame; the card holds a close button, a Lottie heart
 * animation and text. After inflating and binding the views, the constructor reads the text from
 * attribute index 0. Clicks set through setOnClickListener go to the inner card, while
 * setOnCloseListener targets the close button, so callers attach the two separately.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.binding.AmountCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import landedor.com.R.styleable as Styleables
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class StoryAction
    constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
        private val binding: AmountCardBinding

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_story_action, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val ibCloseMessage =
                UiMiscUtils.findChildViewById<AppCompatImageButton>(view, R.id.ib_close_message)
                    ?: missingView(R.id.ib_close_message)
            val lottieHeart =
                UiMiscUtils.findChildViewById<LottieAnimationView>(view, R.id.lottie_heart)
                    ?: missingView(R.id.lottie_heart)
            val tvText = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_text) ?: missingView(R.id.tv_text)
            // The cast requires the layout root to be a MaterialCardView; any other root throws
            // during construction.
            binding = AmountCardBinding(view as MaterialCardView, ibCloseMessage, lottieHeart, tvText)

            val array = context.obtainStyledAttributes(attrs, Styleables.StoryAction)
            val text = array.getString(0)
            tvText.text = text
            array.recycle()
        }

        // Registers on the inner container instead of this frame, so the frame itself keeps no
        // listener. Passing null clears the container's listener.
        override fun setOnClickListener(onClick: OnClickListener?) {
            binding.container.setOnClickListener(onClick)
        }

        // Passing null removes close handling from the button.
        fun setOnCloseListener(onClick: OnClickListener?) {
            binding.button.setOnClickListener(onClick)
        }
    }
