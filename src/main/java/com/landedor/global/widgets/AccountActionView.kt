/*
 * Builds a vertical, centered action button entirely in code. A 42dp square frame holds a tinted
 * icon over a rippled oval, with a hidden lock badge at its bottom-end corner, and a caption label
 * follows below. Styled attributes supply the icon, the label text and both tints, and are read
 * once in init. The blocked property shows or hides the lock and recolors the label and icon
 * between normalColor and blockedColor. Child views are found through ids drawn at random once per
 * process and shared by every instance.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.clicks.ClickDispatcher
import app.ui.CommonUtils
import androidx.core.content.ContextCompat
import landedor.com.R.styleable as Styleables
import landedor.com.R
import kotlin.random.Random

class AccountActionView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val normalColor: Int
    private val blockedColor: Int

    var blocked: Boolean = false
        /**
         * Without the rename the Kotlin setter would compile to setBlocked(boolean), the same JVM
         * signature as the setBlocked function below.
         */
        @JvmName("updateBlocked")
        set(value) {
            setBlockedState(value)
            field = value
        }

    init {
        val attributes = context.obtainStyledAttributes(attrs, Styleables.AccountActionView)
        val mediumSize = CommonUtils.dpToPx(42).toInt()

        normalColor = ContextCompat.getColor(context, R.color.black)
        blockedColor = ContextCompat.getColor(context, R.color.lightGray)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        FrameLayout(context).apply frameLayout@{
            AppCompatImageView(context).apply imageView@{
                id = iconId
                setImageDrawable(attributes.getDrawable(0))
                // Index 3 falls back to normalColor; any later blocked assignment overwrites this
                // tint with normalColor or blockedColor.
                imageTintList =
                    ColorStateList.valueOf(attributes.getColor(3, normalColor))
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_oval_rippled
                ).also { background = it }
                // Index 2 tints the oval background and defaults to gray2.
                backgroundTintList = ColorStateList.valueOf(
                    attributes.getColor(
                        2,
                        ContextCompat.getColor(context, R.color.gray2)
                    )
                )
                scaleType = ImageView.ScaleType.CENTER
                layoutParams = LinearLayout.LayoutParams(mediumSize, mediumSize)
            }.also { icon ->
                this@frameLayout.addView(icon)
            }

            AppCompatImageView(context).apply imageView@{
                id = lockIconId
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_lock_rounded
                    )
                )
                visibility = View.GONE
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Pins the lock badge over the icon's bottom-end corner, since both children
                    // share the 42dp frame.
                    gravity = Gravity.END or Gravity.BOTTOM
                }
            }.also { icon ->
                this@frameLayout.addView(icon)
            }

            layoutParams = LinearLayout.LayoutParams(mediumSize, mediumSize)
        }.also { layout ->
            this@AccountActionView.addView(layout)
        }

        TextView(context).apply layoutParams@{
            id = labelId
            text = attributes.getText(1)
            setTextAppearance(R.style.TextAppearance_MaterialComponents_Caption)
            setTextColor(normalColor)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Leaves an 8dp gap between the icon frame and the label.
                setMargins(0, CommonUtils.dpToPx(8).toInt(), 0, 0)
            }
        }.also { layout ->
            this@AccountActionView.addView(layout)
        }

        // Recycled only after every attribute has been read, including those read inside the apply
        // blocks above.
        attributes.recycle()
    }

    private fun setBlockedState(isBlocked: Boolean) {
        // findViewById searches only this view's own subtree, so each instance reaches its own
        // children even though the ids are shared.
        findViewById<AppCompatImageView>(lockIconId)?.visibility = if (isBlocked) View.VISIBLE else View.GONE
        findViewById<TextView>(labelId).setTextColor(if (isBlocked) blockedColor else normalColor)
        findViewById<AppCompatImageView>(iconId).imageTintList = ColorStateList.valueOf(
            if (isBlocked) blockedColor else normalColor
        )
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // The listener, even when null, is passed to the superclass wrapped in a ClickDispatcher
        // built with this view and 1.
        super.setOnClickListener(ClickDispatcher(this, listener, 1))
    }

    fun setBlocked(isBlocked: Boolean) {
        this.blocked = isBlocked
    }

    companion object {
        /**
         * Each id is drawn once, when the companion is initialized, and stays the same for every
         * AccountActionView in the process.
         */
        val lockIconId = Random.nextInt(1, Int.MAX_VALUE)

        val iconId = Random.nextInt(1, Int.MAX_VALUE)

        val labelId = Random.nextInt(1, Int.MAX_VALUE)
    }

}
