/*
 * Type check that is true only for ArticleListItems blocks and false for any other item.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

internal class IsArticleListItems : (Any) -> Boolean {
    override fun invoke(o: Any): Boolean = o is ArticleBlockDataPresentation.ArticleListItems
}
