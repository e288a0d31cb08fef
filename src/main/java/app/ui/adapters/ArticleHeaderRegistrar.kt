/*
 * Registers ArticleHeaderBinder as the onBind handler of a header row's helper. The binder is a
 * stateless object, so every helper shares the same instance.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import app.databinding.TextPairBinding
import ui.binding.ViewBindingHelper

internal object ArticleHeaderRegistrar :
    Function2<ViewBindingHelper<ArticleBlockDataPresentation.Header, TextPairBinding>,
        ArticleBlockDataPresentation.Header, Unit> {
    override operator fun invoke(
        helper: ViewBindingHelper<ArticleBlockDataPresentation.Header, TextPairBinding>,
        item: ArticleBlockDataPresentation.Header
    ) {
        helper.onBind = ArticleHeaderBinder
    }
}
