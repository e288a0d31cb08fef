/*
 * Compound filter chip: init inflates layout_filter, resolves the arrow, clear button, container
 * and text children into a PercentKey binding, then reads a filter name and a clearable flag from
 * FilterView attributes. Callers change the label with setFilterData and switch between two looks
 * with setFilterState. The disabled look puts filterName back as the label, so a value shown
 * through setFilterData lasts only while the filter is enabled. Click handlers go to the card and
 * to the clear button.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import binding.PercentKey
import com.google.android.material.card.MaterialCardView
import com.landedor.entity.filters.OperationType
import landedor.com.R.styleable as Styleables
import landedor.com.R

class FilterView(
  context: Context, attrs: AttributeSet? = null
) :
  FrameLayout(context, attrs) {

  private val binding: PercentKey
  @JvmField
  var filterName: String? = null
  /**
   * Read from attribute index 0 in init and true by default. It gates the clear button and the
   * arrow in setFilterState, and whether setOnClearClickListener registers anything.
   */
  var clearable = true

  private fun setFilterName(name: String?) {
    binding.text.text = name ?: ""
    filterName = name
  }

  /**
   * A null type leaves the current label unchanged. The when is used as a value, so every
   * OperationType entry must map to a string resource; a new entry fails to compile until it is
   * mapped.
   */
  fun setFilterData(type: OperationType?) {
    type?.let {
      binding.text.text = resources.getString(
        when (it) {
          OperationType.DEPOSIT -> R.string.replenishment
          OperationType.EXCHANGE -> R.string.exchange
          OperationType.WITHDRAW -> R.string.withdraw
          OperationType.REFERRAL -> R.string.referral_accruals
          OperationType.OTHER -> R.string.other
        }
      )
    }
  }

  fun setFilterData(name: String?) {
    binding.text.text = name
  }

  /**
   * Enabled with clearable true gives white text, colorSecondaryVariant container and clear
   * button, the clear icon visible and the arrow gone. Disabled resets the label to filterName and
   * gives black text, gray1 backgrounds, the arrow visible and the clear icon hidden. With
   * clearable false, both icons are gone in either state.
   */
  fun setFilterState(filterEnabled: Boolean) {
    if (!filterEnabled) {
      binding.text.text = filterName
    }
    binding.text.setTextColor(
      ContextCompat.getColor(
        context,
        if (filterEnabled) R.color.constWhite else R.color.black
      )
    )
    binding.clearButton.setBackgroundColor(
      ContextCompat.getColor(
        context, if (filterEnabled) {
          R.color.colorSecondaryVariant
        } else R.color.gray1
      )
    )
    binding.clearButton.visibility = if (clearable && filterEnabled) VISIBLE else GONE
    binding.arrow.visibility = if (clearable && !filterEnabled) VISIBLE else GONE
    binding.container.setBackgroundColor(
      ContextCompat.getColor(
        context, if (!filterEnabled) {
          R.color.gray1
        } else R.color.colorSecondaryVariant
      )
    )
  }

  fun setOnClickListener(listener: () -> Unit) {
    binding.card.setOnClickListener { listener.invoke() }
  }

  fun setOnClearClickListener(listener: () -> Unit) {
    // Checked once, at registration, so set clearable first; changing it later neither adds nor
    // removes this listener.
    if (clearable) {
      binding.clearButton.setOnClickListener { listener.invoke() }
    }
  }

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_filter, this, false)
    addView(view)
    val arrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_arrow)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_arrow))
    val clearButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_clear_filter)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_clear_filter))
    val card = view as MaterialCardView
    val container = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_filter_container)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_filter_container))
    val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_filter)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_filter))
    binding = PercentKey(card, arrow, clearButton, card, container, text)
    // Reads use raw indices 0 and 1 of the FilterView styleable, so they depend on the attribute
    // order in that declaration.
    val a = context.obtainStyledAttributes(attrs, Styleables.FilterView)
    setFilterName(a.getString(1))
    clearable = a.getBoolean(0, clearable)
    // Called after the last read, because the TypedArray must not be used once it is recycled.
    a.recycle()
  }


  companion object {
    const val DEFAULT_VALUE = 0
  }
}
