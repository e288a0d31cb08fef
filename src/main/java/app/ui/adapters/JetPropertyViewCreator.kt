/*
 * Inflates the jet property row and builds a JetPropertyBinding from its image and two text views.
 * The lookups run in the order iv, tv_title, tv_value. Before each lookup, missingId records the
 * ID being sought, so the thrown error names the first view that is absent.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.JetPropertyBinding
import landedor.com.R

object JetPropertyViewCreator : (LayoutInflater, ViewGroup?) -> JetPropertyBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): JetPropertyBinding {
        val rootView = inflater.inflate(R.layout.item_jet_property, parent, false)
        // Worked case: if iv exists but tv_title does not, missingId ends as R.id.tv_title and the
        // error names that resource.
        var missingId = R.id.iv
        val iv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv)
        if (iv != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
            if (tvTitle != null) {
                missingId = R.id.tv_value
                val tvValue = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_value)
                if (tvValue != null) {
                    // The cast throws ClassCastException unless the layout's root is a
                    // LinearLayout.
                    return JetPropertyBinding(rootView as LinearLayout, iv, tvTitle, tvValue)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
