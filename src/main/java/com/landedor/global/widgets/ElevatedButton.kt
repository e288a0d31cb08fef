/*
 * Shows an elevated, rounded card with an icon and a label, full width and 56 dp tall. The
 * constructor inflates the layout, checks that both children exist and builds the binding. It then
 * reads the text and icon from the elevatedButton attributes and applies them through the text and
 * icon properties, which read and write the binding's views directly.
 */
package com.landedor.global.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.DividerRowBinding
import com.google.android.material.card.MaterialCardView
import landedor.com.R.styleable as ViewerStyleables
import app.ui.CommonUtils
import landedor.com.R
import androidx.viewbinding.ViewBindings as ViewLookup

class ElevatedButton(
    context: Context,
    attr: AttributeSet?
) : MaterialCardView(context, attr) {

    // The kit's two-view row binding: divider holds the icon, label the text.
    private val binding: DividerRowBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_elevated_button, this, false)
        addView(view)

        // Fails on the first required view the inflated layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val ivIcon = ViewLookup.findChildViewById(view, R.id.iv_icon) as ImageView?
            ?: missingView(R.id.iv_icon)
        val tvText = ViewLookup.findChildViewById(view, R.id.tv_text) as TextView?
            ?: missingView(R.id.tv_text)
        // The inflated root is cast to LinearLayout, so the layout must have a LinearLayout root
        // or this line throws.
        binding = DividerRowBinding(view as LinearLayout, ivIcon, tvText, 0)

        cardElevation = CommonUtils.dpToPx(8)
        radius = CommonUtils.dpToPx(16)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(56).toInt())
        context.obtainStyledAttributes(attr, ViewerStyleables.elevatedButton).run {
            // Assigns through the properties below, so a missing attribute leaves null text and no
            // icon.
            text = getString(1)
            icon = getDrawable(0)
            recycle()
        }
    }

    /**
     * The getter returns the label as a plain String, so spans set through setText(Spanned) are
     * lost in what it returns.
     */
    var text: String?
        get() = binding.label.text?.toString()
        set(value) {
            binding.label.text = value
        }

    var icon: Drawable?
        get() {
           return (binding.divider as ImageView).drawable
        }
        set(value) {
            (binding.divider as ImageView).setImageDrawable(value)
        }
    /**
     * Keeps formatting spans, which the String-typed text property cannot carry.
     */
    fun setText(value: Spanned) {
        binding.label.text = value
    }
}
