/*
 * Binds an article image block to its view. It loads the file with placeholders, routes taps
 * through a ClickDispatcher built from the view and model, and shows the caption only when the
 * caption has visible text.
 */
package app.ui.adapters

import androidx.core.view.isVisible
import app.clicks.ClickDispatcher
import app.databinding.ArticleImageBinding
import app.svg.loadWithPlaceholders
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

object ArticleImageBinder : (ArticleImageBinding, ArticleBlockDataPresentation.Image) -> Unit {
    override fun invoke(
        view: ArticleImageBinding,
        model: ArticleBlockDataPresentation.Image,
    ) {
        view.image.loadWithPlaceholders(model.file)
        view.image.setOnClickListener(ClickDispatcher(view, model, 5))
        // A null, empty or whitespace-only caption hides the caption view, but the caption text is
        // still assigned on the next line.
        view.caption.isVisible = !model.caption.isNullOrBlank()
        view.caption.text = model.caption
    }
}
