/*
 * Inflates the full-screen loading layout as this view's only child and exposes its root, cast to
 * FrameLayout, through viewBinding; the class holds no state or logic of its own.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FrameBinding
import java.util.Objects
import landedor.com.R

class FullScreenLoading(
  context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  val viewBinding: FrameBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_fullscreen_loading, this, false)
    addView(view)
    Objects.requireNonNull(view, "rootView")
    viewBinding = FrameBinding(view as FrameLayout)
  }
}
