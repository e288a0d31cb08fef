/*
 * Matches only article blocks of the Header kind; null and any other value give false.
 */
package app.ui.adapters

import com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation

class HeaderBlockPredicate : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return p1 is ArticleBlockDataPresentation.Header
    }
}
