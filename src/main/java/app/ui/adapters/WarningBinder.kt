/*
 * Shows an article warning block in the pair's MessageView, copying the title and message as
 * given. The title is hidden when it is blank, meaning empty or only whitespace, so a message-only
 * warning shows no empty title.
 */
package app.ui.adapters

import app.databinding.MessagePairBinding
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

object WarningBinder : Function2<MessagePairBinding, ArticleBlockDataPresentation.Warning, Unit> {
    override fun invoke(
        pairBinding: MessagePairBinding,
        data: ArticleBlockDataPresentation.Warning,
    ) {
        pairBinding.second.setTitle(data.title)
        pairBinding.second.setMessage(data.message)
        pairBinding.second.setTitleVisibility(!data.title.isBlank())
    }
}
