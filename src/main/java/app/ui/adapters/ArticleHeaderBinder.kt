/*
 * Puts an article header's text into the second view of a text pair and picks a larger headline
 * style for level 1 headers.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation
import app.databinding.TextPairBinding
import landedor.com.R

internal object ArticleHeaderBinder :
    Function2<TextPairBinding, ArticleBlockDataPresentation.Header, Unit> {
    override operator fun invoke(binding: TextPairBinding, header: ArticleBlockDataPresentation.Header) {
        binding.second.text = header.text
        // Only level 1 maps to Headline5; every other level, including 0 or negative values, falls
        // back to Headline6.
        binding.second.setTextAppearance(
            if (header.level == 1) R.style.TextAppearance_MaterialComponents_Headline5
            else R.style.TextAppearance_MaterialComponents_Headline6
        )
    }
}
