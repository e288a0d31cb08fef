/*
 * Shows a verification prompt inside a frame, made of a message and a button. The message comes
 * from attribute index 0, or from verification_required_message when that attribute is absent.
 * Clicks set through setOnClickListener go to the binding's divider view instead of this frame.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.DividerRowBinding
import com.google.android.material.button.MaterialButton
import landedor.com.R.styleable as Styleables
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class VerificationView
    constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
        private val binding: DividerRowBinding

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_verification_view, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val btnVerity = UiMiscUtils.findChildViewById<MaterialButton>(view, R.id.btn_verity) ?: missingView(R.id.btn_verity)
            val tvMessage = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_message) ?: missingView(R.id.tv_message)
            // The cast requires the layout root to be a LinearLayout; any other root throws during
            // construction.
            binding = DividerRowBinding(view as LinearLayout, btnVerity, tvMessage, 1)

            val array = context.obtainStyledAttributes(attrs, Styleables.VerificationView)
            val message = array.getString(0)
            // getString returns null for an absent attribute, and the null selects the fallback
            // string.
            tvMessage.text = message ?: context.getString(R.string.verification_required_message)
            array.recycle()
        }

        // Forwards to binding.divider, so this frame keeps no listener of its own; passing null
        // clears the divider's listener.
        override fun setOnClickListener(onClick: OnClickListener?) {
            binding.divider.setOnClickListener(onClick)
        }
    }
