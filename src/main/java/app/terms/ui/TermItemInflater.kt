/*
 * Inflates the term row layout and wraps it in an ItemTermBinding by hand, first checking that
 * both required child views exist.
 */
package app.terms.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import termsbinding.ItemTermBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

object TermItemInflater : Function2<LayoutInflater, ViewGroup, ItemTermBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemTermBinding {
        // attachToRoot is false, so the row is returned unattached for the caller to add.
        val itemTermView = inflater.inflate(R.layout.item_term, parent, false)
        val checkedButton = ViewBindings.findChildViewById<ImageButton>(itemTermView, R.id.ib_checked)
        // ib_checked is checked before tv_name, so when both are missing the error names
        // ib_checked. A missing view throws NullPointerException carrying its resource name.
        if (checkedButton != null) {
            val nameView = ViewBindings.findChildViewById<TextView>(itemTermView, R.id.tv_name)
            if (nameView != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // ClassCastException.
                return ItemTermBinding(itemTermView as LinearLayout, checkedButton, nameView)
            } else {
                val missingId = itemTermView.resources.getResourceName(R.id.tv_name)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }
        } else {
            val missingId = itemTermView.resources.getResourceName(R.id.ib_checked)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
