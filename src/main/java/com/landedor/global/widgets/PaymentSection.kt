/*
 * Inflates layout_payment_selection, requires its amount text, description text and color
 * indicator view, and wraps them with the root LinearLayout in an ActionRowBinding. Attributes
 * then set the text of binding.primaryAction and a single-color tint on binding.secondaryAction.
 * Later, setAmountText writes to binding.label.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActionRowBinding
import landedor.com.R.styleable as Styleables
import landedor.com.R

class PaymentSection(
  context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val binding: ActionRowBinding

  fun setAmountText(text: String) {
    binding.label.text = text
  }

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_payment_selection, this, false)
    addView(view)
    val amount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_amount)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_amount))
    val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_description)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_description))
    val colorIndicator = ViewBindings.findChildViewById<View>(view, R.id.view_color)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_color))
    // Throws ClassCastException if the layout root is not a LinearLayout.
    binding = ActionRowBinding(view as LinearLayout, amount, label, colorIndicator)
    val a = context.obtainStyledAttributes(attrs, Styleables.PaymentSection)
    (binding.primaryAction as TextView).text = a.getText(0)
    // Green unless attribute index 1 supplies a color; valueOf makes the tint the same in every
    // state.
    binding.secondaryAction.backgroundTintList = ColorStateList.valueOf(
      a.getColor(1, ContextCompat.getColor(context, R.color.green))
    )
    a.recycle()
  }
}
