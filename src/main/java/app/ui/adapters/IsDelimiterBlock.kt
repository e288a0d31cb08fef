/*
 * Returns true only for an ArticleBlockDataPresentation.Delimiter; null and other types give
 * false.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

class IsDelimiterBlock : (Any?) -> Any? {
    override operator fun invoke(
        item: Any?
    ): Any? =     item is ArticleBlockDataPresentation.Delimiter
}
