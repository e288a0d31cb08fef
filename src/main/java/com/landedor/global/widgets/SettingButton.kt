/*
 * Renders a settings entry card with an icon, a title, a description and a coming-soon overlay.
 * The constructor inflates the layout, checks that the required children exist and sets elevation
 * and corner radius in code. It then reads the title, description, icon and an enabled flag from
 * XML, and passes the flag through the overridden setEnabled. Because that override drives only
 * the overlay, isEnabled switches between a normal entry and a coming-soon one.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ComingSoonBinding
import app.ui.binding.ListItemBinding
import com.google.android.material.card.MaterialCardView
import landedor.com.R.styleable as Styleables
import app.ui.CommonUtils
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class SettingButton
    constructor(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
        private val binding: ListItemBinding

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_setting_button, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // The Flow is looked up only to confirm that it exists; the result is discarded.
            UiMiscUtils.findChildViewById<Flow>(view, R.id.flow_title) ?: missingView(R.id.flow_title)
            val ivIcon = UiMiscUtils.findChildViewById<AppCompatImageView>(view, R.id.iv_icon) ?: missingView(R.id.iv_icon)
            val tvDescription =
                UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_description) ?: missingView(R.id.tv_description)
            val tvTitle = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_title) ?: missingView(R.id.tv_title)
            val viewSoon = UiMiscUtils.findChildViewById<View>(view, R.id.view_soon) ?: missingView(R.id.view_soon)
            binding =
                ListItemBinding(view as ConstraintLayout, ivIcon, tvDescription, tvTitle, ComingSoonBinding.bind(viewSoon))

            // These are set after the superclass constructor has read the XML attributes, so they
            // replace any elevation or radius given there.
            cardElevation = CommonUtils.dpToPx(8).toFloat()
            radius = CommonUtils.dpToPx(16).toFloat()

            val array = context.obtainStyledAttributes(attrs, Styleables.SettingButton)

            val title = array.getString(3)
            val info = array.getString(1)
            val icon = array.getDrawable(2)
            // Defaults to true, so without the attribute the overlay stays hidden.
            val enabled = array.getBoolean(0, true)

            tvTitle.text = title
            tvDescription.text = info
            ivIcon.setImageDrawable(icon)
            // This goes through the override below, which reads binding, so binding has to be
            // assigned before this line.
            isEnabled = enabled

            array.recycle()
        }

        // Only toggles the overlay: false shows it and true sets it to GONE. The value is not
        // passed on to the superclass here.
        override fun setEnabled(enabled: Boolean) {
            binding.modelComingSoon.card.visibility = if (enabled.not()) View.VISIBLE else View.GONE
        }
    }
