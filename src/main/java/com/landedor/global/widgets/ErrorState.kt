/*
 * Shows an error screen inside a scrolling root, with a message, a refresh button and an optional
 * back button. The constructor inflates the layout, checks that every required child exists and
 * builds a ScrollBinding. It then styles the binding from the errorState attributes: back button
 * visibility, one color shared by the message text and the back icon tint, and a background color.
 * Callers then attach the back and refresh handlers.
 */
package com.landedor.global.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.ui.binding.ScrollBinding
import com.google.android.material.button.MaterialButton
import landedor.com.R.styleable as ViewerStyleables
import landedor.com.R
import androidx.viewbinding.ViewBindings as ViewLookup

class ErrorState(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr) {

    private val binding: ScrollBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_error_state, this, false)
        addView(view)

        // Fails on the first required view the inflated layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val btnRefresh = ViewLookup.findChildViewById(view, R.id.btn_refresh) as MaterialButton?
            ?: missingView(R.id.btn_refresh)
        // The inflated root itself must be a NestedScrollView, or this cast throws
        // ClassCastException.
        val root = view as NestedScrollView
        val ibBack = ViewLookup.findChildViewById(view, R.id.ib_back) as ImageButton?
            ?: missingView(R.id.ib_back)
        val tvMessage = ViewLookup.findChildViewById(view, R.id.tv_message) as TextView?
            ?: missingView(R.id.tv_message)

        binding = ScrollBinding(root, btnRefresh, root, ibBack, tvMessage).apply {
            context.obtainStyledAttributes(attr, ViewerStyleables.errorState).apply {
                // The back button stays hidden unless the attribute is set to true; GONE also
                // frees its space.
                val isBackVisible = getBoolean(2, false)
                ibBack.visibility = if (isBackVisible) VISIBLE else GONE
                val color = getColor(0, ContextCompat.getColor(context, R.color.black))
                val backgroundColor =
                    getColor(1, ContextCompat.getColor(context, R.color.backgroundWhite))
                tvMessage.setTextColor(color)
                root.background = ColorDrawable(backgroundColor)
                // The back icon is tinted with the message color so the two match.
                ibBack.imageTintList = ColorStateList.valueOf(color)
                recycle()
            }
        }
    }

    fun setOnBackClickListener(handler: () -> Unit) {
        // The handler gets no argument and the clicked view is dropped, unlike
        // setOnRefreshListener, which passes the view on.
        binding.ibBack.setOnClickListener { handler() }
    }

    fun setOnRefreshListener(onClick: (View) -> Unit) {
        binding.btnRefresh.setOnClickListener { onClick(it) }
    }
}
