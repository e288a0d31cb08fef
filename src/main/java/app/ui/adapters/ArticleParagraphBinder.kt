/*
 * Sets up a paragraph row without drawing anything at once. It installs ParagraphTextBinder as the
 * helper's onBind handler, so the paragraph text is applied whenever the helper runs its bind
 * step.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper
import app.databinding.TextPairBinding2

object ArticleParagraphBinder : (ViewBindingHelper<ArticleBlockDataPresentation.Paragraph, TextPairBinding2>, ArticleBlockDataPresentation.Paragraph) -> Unit {
    override fun invoke(
        view: ViewBindingHelper<ArticleBlockDataPresentation.Paragraph, TextPairBinding2>,
        model: ArticleBlockDataPresentation.Paragraph,
    ) {
        view.onBind = ParagraphTextBinder
    }
}
