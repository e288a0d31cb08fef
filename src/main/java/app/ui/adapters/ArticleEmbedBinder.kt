/*
 * Inflates the article embed layout, whose root must be an ElevatedButton, and uses that one
 * button as both halves of a ButtonPairBinding.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ButtonPairBinding
import com.landedor.global.widgets.ElevatedButton
import java.util.Objects

object ArticleEmbedBinder : (LayoutInflater, ViewGroup) -> ButtonPairBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): ButtonPairBinding {
        val view = p1.inflate(landedor.com.R.layout.item_article_embed, p2, false)
        Objects.requireNonNull(view, "rootView")
        // If the layout's root is any other view type, this cast throws.
        val button = view as ElevatedButton
        return ButtonPairBinding(button, button)
    }
}
