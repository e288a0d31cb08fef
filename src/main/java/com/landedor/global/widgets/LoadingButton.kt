/*
 * Stacks a MaterialButton and a centered indeterminate ProgressBar in a FrameLayout, taking the
 * label and enabled state from LoadingButton attributes. setLoading hides the label and shows the
 * spinner while the label stays in text, and setText respects that state. The enabled state and
 * click listeners are forwarded to the inner button.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import landedor.com.R.styleable as Styleables
import landedor.com.R

class LoadingButton(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  val button: MaterialButton
  private val progressBar: ProgressBar
  /**
   * Label to show whenever not loading; the button's own text is empty while loading.
   */
  private var text: String
  private var loading = false

  init {
    button = MaterialButton(context, null)
    progressBar = ProgressBar(context)
    val a = context.obtainStyledAttributes(attrs, Styleables.LoadingButton)
    text = a.getString(1) ?: ""
    // Goes through the overridden setEnabled, which writes to button, so button has to be assigned
    // before this line.
    isEnabled = a.getBoolean(0, true)
    button.text = text
    addView(button)
    progressBar.indeterminateTintList =
      ColorStateList.valueOf(ContextCompat.getColor(context, R.color.constWhite))
    val params = LayoutParams(
      progressBar.resources.getDimension(R.dimen.loading_button_progress_size).toInt(),
      progressBar.resources.getDimension(R.dimen.loading_button_progress_size).toInt()
    )
    params.gravity = Gravity.CENTER
    progressBar.layoutParams = params
    progressBar.visibility = GONE
    addView(progressBar)
    a.recycle()
  }

  fun setLoading(loading: Boolean) {
    button.text = if (loading) "" else text
    // Blocks clicks without disabling the button, so its enabled state is untouched while the
    // spinner shows.
    button.isClickable = !loading
    progressBar.visibility = if (loading) VISIBLE else GONE
    this.loading = loading
  }

  fun setText(text: String) {
    this.text = text
    if (!loading) {
      button.text = text
    }
  }

  /**
   * Reads the button rather than text, so it returns an empty string while loading.
   */
  fun getText(): String = button.text?.toString() ?: ""

  /**
   * Only the inner button changes; this override does not call super, so the frame's own enabled
   * flag stays as it was.
   */
  override fun setEnabled(enabled: Boolean) {
    button.isEnabled = enabled
  }

  override fun setOnClickListener(l: OnClickListener?) {
    button.setOnClickListener(l)
  }
}
