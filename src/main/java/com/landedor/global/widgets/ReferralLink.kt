/*
 * Presents a referral link card with a share button and an info button, and uses the referralLink
 * theme attribute as its default style. The constructor only inflates and binds the views; callers
 * then set the key and attach listeners. The click and share callbacks receive the label's current
 * text, so the key should be set before users can tap.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.binding.ButtonRowBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class ReferralLink
    constructor(context: Context, attrs: AttributeSet?) :
    MaterialCardView(
        context,
        attrs,
        R.attr.referralLink
    ) {
        // Public so callers can reach the bound views directly; it is assigned once in init.
        val binding: ButtonRowBinding

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_referral_link, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val btnShare =
                UiMiscUtils.findChildViewById<MaterialButton>(view, R.id.btn_share) ?: missingView(R.id.btn_share)
            val ibReferralLinkInfo =
                UiMiscUtils.findChildViewById<AppCompatImageButton>(view, R.id.ib_referral_link_info)
                    ?: missingView(R.id.ib_referral_link_info)
            val tvLink = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_link) ?: missingView(R.id.tv_link)
            binding = ButtonRowBinding(view as LinearLayout, btnShare, ibReferralLinkInfo, tvLink)
        }

        fun setOnInfoClickListener(onClick: () -> Unit) {
            // The info button becomes visible only once a listener is attached here.
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.setOnClickListener { onClick() }
        }

        fun setOnLinkClickListener(onClick: (String) -> Unit) {
            val label = binding.label
            // The text is read at click time, so a key set after this call is still passed on.
            label.setOnClickListener { onClick(label.text.toString()) }
        }

        // Sends card clicks to the primary button instead of the card. This uses the same listener
        // slot as setOnShareClickListener, so whichever of the two is called last wins.
        override fun setOnClickListener(onClick: OnClickListener?) {
            binding.primaryButton.setOnClickListener(onClick)
        }

        fun setOnShareClickListener(onClick: (String) -> Unit) {
            binding.primaryButton.setOnClickListener { onClick(binding.label.text.toString()) }
        }

        // Fills the referral_link string's placeholder with key; for example, key abc produces
        // that string with abc inserted.
        fun setReferralKey(key: String) {
            binding.label.text = resources.getString(R.string.referral_link, key)
        }
    }
