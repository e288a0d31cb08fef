/*
 * Type check that is true only for Warning article blocks and false otherwise.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

internal class IsWarningBlock : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is ArticleBlockDataPresentation.Warning
}
