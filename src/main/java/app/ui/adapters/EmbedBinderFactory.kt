/*
 * Per-item setup hook for embed blocks that installs an EmbedItemBinder holding the holder and the
 * click callback. The item is not captured, because EmbedItemBinder reads the embed from its
 * bind-time argument instead.
 */
package app.ui.adapters

import app.databinding.ButtonPairBinding
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper

class EmbedBinderFactory(
    private val onClick: (ArticleBlockDataPresentation.Embed) -> Unit
) : (
    ViewBindingHelper<ArticleBlockDataPresentation.Embed, ButtonPairBinding>,
    ArticleBlockDataPresentation.Embed
) -> Unit
{
    override fun invoke(
        holder: ViewBindingHelper<ArticleBlockDataPresentation.Embed, ButtonPairBinding>,
        item: ArticleBlockDataPresentation.Embed
    ) {
        holder.onBind = EmbedItemBinder(holder, onClick)
    }
}
