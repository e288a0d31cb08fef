/*
 * Inflates the article image item layout and wraps it in an ArticleImageBinding, resolving each
 * required child view by ID and throwing as soon as one is absent.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.ArticleImageBinding
import landedor.com.R

internal object ArticleImageItemFactory : (LayoutInflater, ViewGroup) -> ArticleImageBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ArticleImageBinding {
        // Passing parent with attachToRoot false applies its layout params without attaching the
        // view, so the caller attaches it.
        val rootView = layoutInflater.inflate(R.layout.item_article_image, parent, false)
        val ivImage = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_image)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_image)}")
        val tvCaption = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_caption)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_caption)}")
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return ArticleImageBinding(rootView as LinearLayout, ivImage, tvCaption)
    }
}
