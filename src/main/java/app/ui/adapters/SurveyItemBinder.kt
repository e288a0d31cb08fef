/*
 * Inflates the survey item layout inside the container without attaching it, then wraps the root,
 * its check box and its text view in a StatefulItemHolder.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import app.databinding.StatefulItemHolder
import landedor.com.R

class SurveyItemBinder : (Any?, Any?) -> Any? {
    override operator fun invoke(
        inflater: Any?,
        container: Any?
    ): Any? {
        // Both arguments are cast without checks. The layout root must be a RelativeLayout, or the
        // final cast throws.
        val view = (inflater as LayoutInflater).inflate(R.layout.item_survey_item, container as ViewGroup, false)
        // A missing view throws NullPointerException naming the resource, so a layout mismatch
        // shows up at inflation rather than at bind time.
        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.cb_checked)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cb_checked)
            )
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_text)
            )
        return StatefulItemHolder(view as RelativeLayout, checkBox, text)
    }
}
