/*
 * Builds a card banner with a title, description, action button, banner image, background image
 * and close area, all styled from XML attributes. The constructor inflates the layout and throws
 * NullPointerException if any required child is missing. It then wraps the children in a
 * ButtonCardBinding and applies the styled attributes once. After that, callers only attach
 * listeners: setOnClickListener sends one listener to both the card content and the action button,
 * and setOnBannerCloseClickListener wires the close area.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ButtonCardBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import landedor.com.R.styleable as ViewerStyleables
import landedor.com.R
import androidx.viewbinding.ViewBindings as ViewLookup

class BannerView(
    context: Context,
    attr: AttributeSet?
) : MaterialCardView(context, attr) {

    /**
     * Assigned once in init, before either listener method can run; both methods depend on it.
     */
    private val binding: ButtonCardBinding

    init {
        // The stroke color comes from a resource, not from the XML attributes read below.
        strokeColor = ContextCompat.getColor(context, R.color.strokeColor)
        // Inflated with attachToRoot false so the layout root is returned rather than this card,
        // then added by hand so the lookups below search that root.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this, false)
        addView(view)

        // Fails on the first required view the inflated layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val btnAction = ViewLookup.findChildViewById(view, R.id.btn_action) as MaterialButton?
            ?: missingView(R.id.btn_action)
        val flCloseBanner = ViewLookup.findChildViewById(view, R.id.fl_close_banner) as FrameLayout?
            ?: missingView(R.id.fl_close_banner)
        // Only checked for presence: the close button is not kept in the binding, and close taps
        // are handled on the frame around it.
        ViewLookup.findChildViewById(view, R.id.ib_close_banner) as ImageButton?
            ?: missingView(R.id.ib_close_banner)
        val ivBackground = ViewLookup.findChildViewById(view, R.id.iv_background) as ImageView?
            ?: missingView(R.id.iv_background)
        val ivBannerImage = ViewLookup.findChildViewById(view, R.id.iv_banner_image) as ImageView?
            ?: missingView(R.id.iv_banner_image)
        val tvDescription = ViewLookup.findChildViewById(view, R.id.tv_description) as TextView?
            ?: missingView(R.id.tv_description)
        val tvTitle = ViewLookup.findChildViewById(view, R.id.tv_title) as TextView?
            ?: missingView(R.id.tv_title)

        // The root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here.
        binding = ButtonCardBinding(
            view as ConstraintLayout,
            btnAction,
            flCloseBanner,
            ivBackground,
            ivBannerImage,
            tvDescription,
            tvTitle
        ).apply {
            // Each value below is read by index from the bannerView styleable; an attribute
            // missing from the XML falls back to the color given, or to null for text and
            // drawables.
            val typedArray = context.obtainStyledAttributes(attr, ViewerStyleables.bannerView)

            typedArray.apply {
                tvTitle.apply {
                    setTextColor(getColor(9, ContextCompat.getColor(context, R.color.black)))
                    text = getString(8)
                }

                tvDescription.apply {
                    setTextColor(getColor(7, ContextCompat.getColor(context, R.color.black71)))
                    text = getString(6)
                }

                btnAction.apply {
                    setTextColor(getColor(4, ContextCompat.getColor(context, R.color.backgroundWhite)))
                    text = getString(2)
                    setBackgroundColor(
                        getColor(
                            3,
                            ContextCompat.getColor(context, R.color.black)
                        )
                    )
                }

                // A null drawable clears the image, so a banner without this attribute shows no
                // banner image.
                ivBannerImage.setImageDrawable(getDrawable(1))

                flCloseBanner.backgroundTintList =
                    ColorStateList.valueOf(
                        getColor(
                            5,
                            ContextCompat.getColor(context, R.color.black24)
                        )
                    )

                ivBackground.setImageDrawable(getDrawable(0))
                // Recycled after the last read; any read from typedArray past this point is
                // invalid.
                typedArray.recycle()
            }
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
        // The action button takes its own taps, so it runs the banner's action too.
        binding.root.findViewById<View>(R.id.btn_action).setOnClickListener(listener)
    }

    fun setOnBannerCloseClickListener(handler: () -> Unit) {
        binding.flCloseBanner.setOnClickListener { handler() }
    }

}
