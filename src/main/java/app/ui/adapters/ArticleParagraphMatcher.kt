/*
 * Type test for mixed item lists: returns true only for paragraph article blocks, and false for
 * null or any other value.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

internal object ArticleParagraphMatcher : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?) =
        item is ArticleBlockDataPresentation.Paragraph
}
