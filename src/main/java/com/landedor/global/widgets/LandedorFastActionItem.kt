/*
 * Shows a fast-action tile. The constructor inflates the layout into this frame, requires four
 * child views and wraps them in a ListItemBinding together with a coming-soon overlay binding. It
 * then sets the icon and label from XML attributes. After construction, the only state that
 * changes is the overlay's visibility, through setActionEnabled.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ComingSoonBinding
import app.ui.binding.ListItemBinding
import com.google.android.material.imageview.ShapeableImageView
import landedor.com.R.styleable as Styleables
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class LandedorFastActionItem
    constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
        // Assigned in init before setActionEnabled runs there, because that method reads it.
        private val binding: ListItemBinding

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_landedor_fast_action, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val flActionIcon =
                UiMiscUtils.findChildViewById<FrameLayout>(view, R.id.fl_action_icon) ?: missingView(R.id.fl_action_icon)
            val ivActionIcon =
                UiMiscUtils.findChildViewById<ShapeableImageView>(view, R.id.iv_action_icon)
                    ?: missingView(R.id.iv_action_icon)
            val tvAction = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_action) ?: missingView(R.id.tv_action)
            val viewSoon = UiMiscUtils.findChildViewById<View>(view, R.id.view_soon) ?: missingView(R.id.view_soon)
            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException during construction.
            binding =
                ListItemBinding(view as LinearLayout, flActionIcon, ivActionIcon, tvAction, ComingSoonBinding.bind(viewSoon))

            val array = context.obtainStyledAttributes(attrs, Styleables.LandedorFastActionItem)

        val icon = array.getDrawable(0)
        val text = array.getString(2)
        // Index 1 is negated. Its default of true gives false, which hides the overlay, while
        // setting it to false in XML shows the overlay.
        val enabled = array.getBoolean(1, true).not()

        ivActionIcon.setImageDrawable(icon)
        tvAction.text = text
        setActionEnabled(enabled)

            array.recycle()
        }

        // Passing true makes the coming-soon card visible. Passing false sets it to GONE, so it
        // takes no space in the layout.
        fun setActionEnabled(enabled: Boolean) {
            if (enabled) {
                binding.modelComingSoon.card.visibility = View.VISIBLE
            } else {
                binding.modelComingSoon.card.visibility = View.GONE
            }
        }
    }
