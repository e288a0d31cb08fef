/*
 * Message box built on MessageViewBinding: init reads MessageView attributes for the title and its
 * visibility, text, padding, icon, text appearances, text color, background and background tint.
 * Afterwards the content can be replaced through the setMessage and setTitle overloads.
 * setMessage(Message) fills both texts and shows the title only when it is not blank, overriding
 * any earlier setTitleVisibility.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.MessageViewBinding
import com.landedor.entity.Message
import landedor.com.R.styleable as Styleables
import utils.dp
import landedor.com.R

class MessageView(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, R.attr.messageView) {

  private val binding: MessageViewBinding

  fun setMessage(message: Message) {
    binding.title.visibility = if (message.title.isNotBlank()) VISIBLE else GONE
    binding.title.text = message.title
    binding.text.text = message.text
  }

  init {
    // attachToRoot is true, so the inflated layout is added to this frame directly.
    binding = MessageViewBinding.inflate(LayoutInflater.from(context), this, true)
    val a = context.obtainStyledAttributes(attrs, Styleables.MessageView)
    val defaultTextColor = ContextCompat.getColor(context, R.color.black)
    // One color, black by default, is applied to both the title and the text below.
    val textColor = a.getColor(2, defaultTextColor)
    val showTitle = a.getBoolean(9, true)
    setTitleVisibility(showTitle)
    setTitle(a.getString(6))
    setMessage(a.getString(5))
    // The 16.dp fallback is truncated to an Int, and the read dimension is truncated again before
    // it is used as padding on all four sides.
    val padding = a.getDimension(4, 16.dp.toInt().toFloat()).toInt()
    setPadding(padding, padding, padding, padding)
    val icon = a.getDrawable(0)
    with(binding) {
      with(this.icon) {
        visibility = if (icon != null) VISIBLE else GONE
        setImageDrawable(icon)
      }
      // Title appearance and color are set only when the title starts visible. The appearance is
      // applied before the color so that the attribute color wins over the appearance's color.
      if (showTitle) {
        with(this.title) {
          setTextAppearance(
            a.getResourceId(7, 0)
          )
          setTextColor(textColor)
        }
      }
      with(this.text) {
        setTextAppearance(
          a.getResourceId(1, 0)
        )
        setTextColor(textColor)
      }
    }
    val backgroundDrawable = a.getDrawable(3)
    background = backgroundDrawable ?: ContextCompat.getDrawable(context, R.drawable.bg_rounded_12dp)
    // The tint, gray2 by default, applies to whichever background was chosen, the rounded default
    // or a custom drawable.
    backgroundTintList = ColorStateList.valueOf(
      a.getColor(
        8,
        ContextCompat.getColor(context, R.color.gray2)
      )
    )
    a.recycle()
  }

  fun setMessage(spanned: Spanned) {
    binding.text.text = spanned
  }

  fun setMessage(text: String?) {
    binding.text.text = text
  }

  fun setTitle(spanned: Spanned) {
    binding.title.text = spanned
  }

  fun setTitleVisibility(visibility: Boolean) {
    binding.title.visibility = if (visibility) VISIBLE else GONE
  }

  fun setTitle(text: String?) {
    binding.title.text = text
  }
}
