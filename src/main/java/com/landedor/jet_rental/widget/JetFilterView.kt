/*
 * Builds a filter header chip from an inflated layout and switches it between active and inactive
 * looks and between loading and idle looks. The init block inflates the layout, resolves each
 * required child and fails fast if one is missing, then caches two colours. setActive swaps those
 * two colours between background and foreground. Callers drive the view only through setActive,
 * setLoading and setOnCloseListener.
 */
package com.landedor.jet_rental.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.HeaderBinding
import app.ui.ViewUtils
import utils.orZero
import landedor.com.R

class JetFilterView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val binding: HeaderBinding

    private val whiteColor: Int

    private val grayColor: Int

    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root, which is cast to LinearLayout when the binding is built.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_jet_filter_view, this, false)
        addView(view)
        // Each required child is looked up in turn, and a missing one ends construction with the
        // exception from missingView.
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btn_close)
            ?: throw missingView(view, R.id.btn_close)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_loading)
            ?: throw missingView(view, R.id.pb_loading)
        val filtersText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_filters)
            ?: throw missingView(view, R.id.tv_filters)
        binding = HeaderBinding(view as LinearLayout, closeButton, progressBar, filtersText, 1)
        whiteColor = ContextCompat.getColor(context, R.color.constWhite)
        grayColor = ContextCompat.getColor(context, R.color.jetGray2)
    }

    private fun setLoadingState(isLoading: Boolean) = binding.run {
        // The filter icon is hidden while the progress bar is shown
        ViewUtils.run { label.setDrawables(R.drawable.ic_filter.takeUnless { isLoading }.orZero()) }
        divider.isVisible = isLoading
    }

    fun setActive(value: Boolean) = binding.run {
        // Active gives a white background with gray text, gray drawable tint and a visible icon.
        // Inactive gives a gray background with white text and tint, and the icon is hidden.
        container.backgroundTintList = ColorStateList.valueOf(if (value) whiteColor else grayColor)
        label.setTextColor(if (value) grayColor else whiteColor)
        TextViewCompat.setCompoundDrawableTintList(label, ColorStateList.valueOf(if (value) grayColor else whiteColor))
        icon.isVisible = value
    }

    fun setLoading(value: Boolean) = setLoadingState(value)

    fun setOnCloseListener(listener: View.OnClickListener) {
        binding.icon.setOnClickListener(listener)
    }
}

/**
 * Error thrown by init when the inflated layout lacks a required child; the message carries the
 * full resource name of the id.
 */
private fun missingView(view: View, id: Int) =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
