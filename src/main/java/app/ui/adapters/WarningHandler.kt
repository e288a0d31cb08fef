/*
 * Row setup for article warning blocks. It sets the holder's bind step to WarningBinder as is,
 * with no per-item state, and does not read the item.
 */
package app.ui.adapters

import app.databinding.MessagePairBinding as ContentTitleBinding
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper

object WarningHandler :
    (ViewBindingHelper<ArticleBlockDataPresentation.Warning, ContentTitleBinding>, ArticleBlockDataPresentation.Warning) -> Unit {
    override fun invoke(
        holder: ViewBindingHelper<ArticleBlockDataPresentation.Warning, ContentTitleBinding>,
        item: ArticleBlockDataPresentation.Warning
    ) {
        holder.onBind = WarningBinder
    }
}
