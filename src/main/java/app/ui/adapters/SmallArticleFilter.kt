/*
 * Accepts only SmallArticleEntity instances; null and other values give false.
 */
package app.ui.adapters

import com.landedor.entity.help_center.SmallArticleEntity

class SmallArticleFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is SmallArticleEntity
}
