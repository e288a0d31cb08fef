/*
 * Toolbar row inflated from layout_account_toolbar, with a primary action button, a back button
 * and a title. init binds the three children into ActionRowBinding, then applies the title, the
 * action's visibility and icon, and an optional arrow on the title. Each setOn method wraps the
 * given lambda in its own listener type and replaces any listener set earlier on that view.
 */
package com.landedor.global.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.ui.ViewUtils
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActionRowBinding
import app.listeners.AccountClickListener
import app.listeners.MultiClickListener
import app.listeners.ToolbarClickListener
import landedor.com.R.styleable as Styleables
import landedor.com.R

class AccountToolbar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: ActionRowBinding

    /**
     * The "" initializer sets only the backing field; the label is first written when init assigns
     * title from the attributes.
     */
    var title: String = ""
        set(value) {
            binding.label.text = value
            field = value
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_account_toolbar, this, false)
        addView(view)

        // Look up the child views, failing with the id of the first one that is missing
        binding = run {
            var missingId = R.id.ib_action
            val primaryAction = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_action)
            if (primaryAction != null) {
                missingId = R.id.ib_back
                val secondaryAction = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_back)
                if (secondaryAction != null) {
                    missingId = R.id.tv_title
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (label != null) {
                        return@run ActionRowBinding(view as FrameLayout, primaryAction, secondaryAction, label)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        context.obtainStyledAttributes(attrs, Styleables.AccountToolbar).apply {
            // Index 3 gives the title; a missing attribute becomes "".
            title = getString(3) ?: ""

            // Index 1 shows the action button; by default it stays GONE.
            binding.primaryAction.visibility = if (getBoolean(1, false)) VISIBLE else GONE
            (binding.primaryAction as ImageButton).setImageDrawable(getDrawable(0))
            // Index 2 adds ic_arrow_down_account to the title; 0 means no drawable.
            with(ViewUtils) { binding.label.setDrawables(0, if (getBoolean(2, false)) R.drawable.ic_arrow_down_account else 0) }
            recycle()
        }
    }

    fun setOnActionClicked(action: () -> Unit) {
        binding.primaryAction.setOnClickListener(MultiClickListener(action, 0))
    }

    fun setOnBackPressedClicked(action: () -> Unit) {
        binding.secondaryAction.setOnClickListener(ToolbarClickListener(action, 0))
    }

    fun setOnTitleClicked(action: () -> Unit) {
        // Setting this listener makes the title clickable; the action is wrapped in
        // AccountClickListener with 0.
        binding.label.setOnClickListener(AccountClickListener(action, 0))
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

}
