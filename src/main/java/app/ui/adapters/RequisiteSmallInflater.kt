/*
 * Inflates the small requisite row and builds its binding by hand. The root is inflated without
 * being attached to the parent. Each required child is then looked up by id, and the first missing
 * one aborts with a NullPointerException that names its resource.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RequisiteSmallBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

object RequisiteSmallInflater : (LayoutInflater, ViewGroup) -> RequisiteSmallBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): RequisiteSmallBinding {
        // Passing false leaves attaching the row to the caller; the parent only supplies layout
        // parameters for the inflated root.
        val rootView = inflater.inflate(R.layout.item_requisite_small, parent, false)

        // Lookups run in a fixed order (progress bar, description, name), so if several ids are
        // absent, the exception reports the first of them.
        val pbLoading = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.pb_loading)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.pb_loading)
            )

        val tvDescription = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_description)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_description)
            )

        val tvName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_name)
            )

        // This cast requires the layout root to be a ConstraintLayout; any other root type fails
        // here with ClassCastException.
        return RequisiteSmallBinding(
            rootView as ConstraintLayout,
            pbLoading,
            tvDescription,
            tvName
        )
    }
}
