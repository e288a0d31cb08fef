/*
 * Sets ArticleListItemBinder as the onBind handler for article list-item rows, giving every helper
 * the same binder reference whatever item is passed.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import app.databinding.TextPairBinding
import ui.binding.ViewBindingHelper

internal object ArticleListItemRegistrar :
    Function2<ViewBindingHelper<ArticleBlockDataPresentation.ArticleListItem, TextPairBinding>,
        ArticleBlockDataPresentation.ArticleListItem, Unit> {
    override operator fun invoke(
        helper: ViewBindingHelper<ArticleBlockDataPresentation.ArticleListItem, TextPairBinding>,
        item: ArticleBlockDataPresentation.ArticleListItem
    ) {
        helper.onBind = ArticleListItemBinder
    }
}
