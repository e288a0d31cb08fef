/*
 * Stateless singleton that builds a ListRowBinding for activity-log rows by inflating the layout
 * and resolving its four children in order.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ListRowBinding
import landedor.com.R

/**
 * Inflates one activity-log row (item_activity_log) and looks its views up; a missing one throws
 * NullPointerException naming its id.
 */
internal object ActivityLogInflater : (LayoutInflater, ViewGroup) -> ListRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ListRowBinding {
        // Inflated against the parent so its layout params apply, with attachToRoot false so the
        // caller decides where the view goes.
        val view = inflater.inflate(R.layout.item_activity_log, parent, false)
        // Returns Nothing, so it can stand on the right of each elvis and the found views keep
        // non-null types; the message gives the full resource name of the absent id.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_platform) ?: missingView(R.id.iv_platform)
        val date = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date) ?: missingView(R.id.tv_date)
        val operation = ViewBindings.findChildViewById<TextView>(view, R.id.tv_operation) ?: missingView(R.id.tv_operation)
        val status = ViewBindings.findChildViewById<View>(view, R.id.view_status) ?: missingView(R.id.view_status)
        return ListRowBinding(view as ConstraintLayout, icon, date, operation, status)
    }
}
