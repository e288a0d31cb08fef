package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import app.databinding.ImagePairBinding
import ui.binding.ViewBindingHelper

/**
 * Every ArticleListItem shares the single ArticleListItemBinder object as its bind callback.
 */
internal object ArticleListItemRegistrar :
    Function2<ViewBindingHelper<ArticleBlockDataPresentation.ArticleListItem, ImagePairBinding>,
        ArticleBlockDataPresentation.ArticleListItem, Unit> {
    override operator fun invoke(
        helper: ViewBindingHelper<ArticleBlockDataPresentation.ArticleListItem, ImagePairBinding>,
        item: ArticleBlockDataPresentation.ArticleListItem
    ) {
        helper.onBind = ArticleListItemBinder
    }
}
