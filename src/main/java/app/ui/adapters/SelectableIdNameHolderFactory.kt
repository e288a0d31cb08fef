/*
 * Inflates the selectable id-name layout without attaching it to the parent, then looks up the
 * checkbox and text views by id. It returns an IdNameHolder whose root is cast to RelativeLayout,
 * and if either child is missing it throws a NullPointerException that names the id that failed.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import app.databinding.IdNameHolder
import landedor.com.R

internal object SelectableIdNameHolderFactory :
    Function2<LayoutInflater, ViewGroup, IdNameHolder> {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): IdNameHolder {
        val view = inflater.inflate(R.layout.item_selectable_id_name_jet, parent, false)
        // Tracks which child view is being looked up, for the error message
        var missingId = R.id.cb_checked
        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.cb_checked)
        if (checkBox != null) {
            // This is set before the second lookup, so a missing text view is reported as tv_text
            // rather than cb_checked.
            missingId = R.id.tv_text
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
            if (text != null) {
                return IdNameHolder(view as RelativeLayout, checkBox, text)
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of the first view
        // that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
