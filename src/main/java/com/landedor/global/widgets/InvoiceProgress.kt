/*
 * Inflates the invoice progress layout as its only child and checks at construction that the
 * pending icon, success icon, circular progress indicator and payment percent text all exist. A
 * missing id throws NullPointerException naming that id's resource, so a layout lacking any of
 * these views fails as soon as the widget is created.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import landedor.com.R

class InvoiceProgress(
  context: Context, attrs: AttributeSet? = null
) :
  FrameLayout(context, attrs) {

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_invoice_progress, this, false)
    addView(view)
    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_pending)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_pending))
    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_success)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_success))
    ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress))
    ViewBindings.findChildViewById<TextView>(view, R.id.tv_payment_percent)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_payment_percent))
    // Throws ClassCastException when the layout root is not a LinearLayout, so construction also
    // checks the root type.
    view as LinearLayout
  }
}
