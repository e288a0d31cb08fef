/*
 * Bind step for image article blocks: each call sets the helper's onBind to ArticleImageBinder, so
 * that binder draws the image whenever the helper binds.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper
import app.databinding.ArticleImageBinding

internal object ArticleImageBinder2 : (
    ViewBindingHelper<ArticleBlockDataPresentation.Image, ArticleImageBinding>,
    ArticleBlockDataPresentation.Image
) -> Unit {
    override fun invoke(
        helper: ViewBindingHelper<ArticleBlockDataPresentation.Image, ArticleImageBinding>,
        image: ArticleBlockDataPresentation.Image
    ) {
        helper.onBind = ArticleImageBinder
    }
}
