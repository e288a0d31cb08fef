/*
 * Builds an action card by inflating a fixed layout into the card, looking up its icon frame, icon
 * and label, and styling them from XML attributes. A boolean attribute picks one of two color
 * sets, which become the text color, the icon tint and the tint of the icon frame's background.
 * The icon drawable and the label text come straight from the attributes. All of this happens once
 * in the constructor, so nothing is restyled afterwards.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.core.content.ContextCompat
import landedor.com.R.styleable as Styleables
import androidx.viewbinding.ViewBindings as UiMiscUtils
import landedor.com.R

class LandedorAction
    constructor(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
        init {
            // The layout is inflated with attachToRoot false and then added explicitly, so its
            // root becomes this card's only child.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_landedor_action, this, false)
            addView(view)

            // Fails on the first child view the inflated layout lacks
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Each lookup throws during construction if the id is absent, and the message names
            // the missing resource.
            val flActionIcon =
                UiMiscUtils.findChildViewById<FrameLayout>(view, R.id.fl_action_icon) ?: missingView(R.id.fl_action_icon)
            val ivActionIcon =
                UiMiscUtils.findChildViewById<ShapeableImageView>(view, R.id.iv_action_icon)
                    ?: missingView(R.id.iv_action_icon)
            val tvAction = UiMiscUtils.findChildViewById<TextView>(view, R.id.tv_action) ?: missingView(R.id.tv_action)
            val array = context.obtainStyledAttributes(attrs, Styleables.LandedorAction)

        // Index 2 defaults to true, so a card without the attribute gets black text, a white icon
        // and a secondary-variant frame.
        val isPrimary = array.getBoolean(2, true)
        val (textColor, iconColor, backgroundColor) =
            if (isPrimary) {
                Triple(
                    resolveColor(R.color.black),
                    resolveColor(R.color.constWhite),
                    resolveColor(R.color.colorSecondaryVariant)
                )
            } else {
                Triple(
                    resolveColor(R.color.lightGray),
                    resolveColor(R.color.lightGray),
                    resolveColor(R.color.gray2)
                )
            }

        val icon = array.getDrawable(0)

        ivActionIcon.setImageDrawable(icon)
        ivActionIcon.imageTintList = ColorStateList.valueOf(iconColor)
        tvAction.setTextColor(textColor)
        tvAction.text = array.getString(1)
        flActionIcon.backgroundTintList = ColorStateList.valueOf(backgroundColor)

            // The TypedArray is recycled only after every read, because it must not be used past
            // this point.
            array.recycle()
        }

        // Turns a color resource id into a packed ARGB value through the card's context. The init
        // block can call it before it is declared, because it is a member function.
        fun resolveColor(
            @ColorRes color: Int,
        ): Int {
            return ContextCompat.getColor(context, color)
        }
    }
