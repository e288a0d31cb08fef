/*
 * Per-item setup hook that assigns the shared ArticleListBinder2 object as the holder's bind
 * callback. The item argument is never read, so every ArticleListItems entry gets the same binder.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper
import app.databinding.RecyclerPairBinding

object ArticleListItemsBinder : (
    ViewBindingHelper<ArticleBlockDataPresentation.ArticleListItems, RecyclerPairBinding>,
    ArticleBlockDataPresentation.ArticleListItems
) -> Unit
{
    override fun invoke(
        holder: ViewBindingHelper<ArticleBlockDataPresentation.ArticleListItems, RecyclerPairBinding>,
        item: ArticleBlockDataPresentation.ArticleListItems
    ) {
        holder.onBind = ArticleListBinder2
    }
}
