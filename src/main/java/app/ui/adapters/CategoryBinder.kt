/*
 * Inflates the help-center category card layout inside the given container and wraps it, with its
 * required child views, in a CategoryCardBinding. If the layout lacks any of those views, it fails
 * at once.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.databinding.CategoryCardBinding
import landedor.com.R

class CategoryBinder : (Any?, Any?) -> Any? {
    override operator fun invoke(
        inflater: Any?,
        container: Any?
    ): Any? {
        // Both arguments are cast without checks, so other types throw ClassCastException.
        // attachToRoot is false, so the container only supplies layout params and the view comes
        // back unattached.
        val view = (inflater as LayoutInflater).inflate(R.layout.item_help_center_category, container as ViewGroup, false)
        // Each lookup throws NullPointerException naming the resource, so a layout edit that drops
        // or renames a view fails at inflation.
        val seeAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_see_all)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_see_all)
            )
        val articles = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_articles)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_articles)
            )
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )
        // The layout root must be a MaterialCardView or this cast throws.
        return CategoryCardBinding(view as MaterialCardView, seeAll, articles, title)
    }
}
