/*
 * Puts a paragraph block's text into the second view of a TextPairBinding2; the binding's other
 * view is left unchanged.
 */
package app.ui.adapters

import app.databinding.TextPairBinding2
import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

internal object ParagraphTextBinder : (TextPairBinding2, ArticleBlockDataPresentation.Paragraph) -> Unit {
    override fun invoke(binding: TextPairBinding2, item: ArticleBlockDataPresentation.Paragraph) {
        binding.second.text = item.text
    }
}
