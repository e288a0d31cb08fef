/*
 * Binds an embed block to a button pair. The secondary button shows the embed's caption, and the
 * holder's click listener is replaced with an EmbedClickAction for the bound item.
 */
package app.ui.adapters

import app.databinding.ButtonPairBinding
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import ui.binding.ViewBindingHelper

class EmbedItemBinder(
    private val adapter: ViewBindingHelper<ArticleBlockDataPresentation.Embed, ButtonPairBinding>,
    private val onClick: (ArticleBlockDataPresentation.Embed) -> Unit
) : (ButtonPairBinding, ArticleBlockDataPresentation.Embed) -> Unit
{
    override fun invoke(binding: ButtonPairBinding, item: ArticleBlockDataPresentation.Embed) {
        binding.secondaryButton.setText(item.caption)
        // Built from the bind-time item, so the listener always follows the embed most recently
        // bound to this holder.
        adapter.setClickListener(EmbedClickAction(onClick, item))
    }
}
