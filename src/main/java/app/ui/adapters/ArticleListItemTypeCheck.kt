/*
 * Predicate that is true only for the ArticleListItem case of ArticleBlockDataPresentation; null,
 * other block types and any other value give false.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

class ArticleListItemTypeCheck : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is ArticleBlockDataPresentation.ArticleListItem
    }
}
