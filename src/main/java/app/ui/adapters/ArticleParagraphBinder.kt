package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper

object ArticleParagraphBinder : (ViewBindingHelper<ArticleParagraphBinding>, ArticleBlockDataPresentation.Paragraph) -> Unit {
    override fun invoke(
        view: ViewBindingHelper<ArticleParagraphBinding>,
        model: ArticleBlockDataPresentation.Paragraph,
    ) {
        // The model is ignored. Every paragraph shares the same ParagraphTextBinder.
        view.onBind = ParagraphTextBinder
    }
}
