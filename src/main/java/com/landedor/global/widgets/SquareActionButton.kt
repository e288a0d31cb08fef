/*
 * Builds a square action card. It inflates its layout into the card, requires icon, title and
 * description views, and rounds the corners with the 16 corner-radius dimension. It then fills the
 * three views from XML attributes. Everything is set once in the constructor, and there are no
 * setters for changing it later.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.card.MaterialCardView
import landedor.com.R.styleable as Styleables
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class SquareActionButton
    constructor(context: Context, attrs: AttributeSet?) :
    MaterialCardView(
        context,
        attrs
    ) {
        init {
            // attachToRoot is false, so the root is added explicitly as the card's only child.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_square_action_button, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val ivIcon = UiMiscUtils.findChildViewById<AppCompatImageView>(view, R.id.iv_icon) ?: missingView(R.id.iv_icon)
            val tvDescription =
                UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_description) ?: missingView(R.id.tv_description)
            val tvTitle = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_title) ?: missingView(R.id.tv_title)

            // getDimension returns pixels for the current density, which is the unit radius
            // expects.
            radius = resources.getDimension(R.dimen.corner_radius_16)

                val array = context.obtainStyledAttributes(attrs, Styleables.SquareActionButton)
                // Index 0 holds the icon, 2 the title and 1 the description. A missing attribute
                // gives null, which leaves that view empty.
                ivIcon.setImageDrawable(array.getDrawable(0))
                tvTitle.text = array.getString(2)
                tvDescription.text = array.getString(1)
                array.recycle()
            }
    }
