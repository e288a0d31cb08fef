/*
 * Inflates the story item layout and builds its binding. Three required child views are checked
 * first, and the first one missing is named in the exception.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import landedor.com.R

object StoryItemInflater : Function2<LayoutInflater, ViewGroup, app.databinding.StoryBinding> {
    override operator fun invoke(p1: LayoutInflater, p2: ViewGroup): app.databinding.StoryBinding {
        val root = p1.inflate(R.layout.item_story, p2, false)
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException.
        val layout = root as ConstraintLayout
        // Holds the id of the current lookup so the message below names the missing view.
        var id = R.id.iv_currency
        val view = ViewBindings.findChildViewById<View>(root, R.id.iv_currency) as MaterialCardView?
        if (view != null) {
            id = R.id.iv_preview
            val preview = ViewBindings.findChildViewById<View>(root, R.id.iv_preview) as ShapeableImageView?
            if (preview != null) {
                id = R.id.tv_title
                val title = ViewBindings.findChildViewById<View>(root, R.id.tv_title) as TextView?
                if (title != null) {
                    return app.databinding.StoryBinding(layout, layout, preview, title)
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
