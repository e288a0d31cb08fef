/*
 * Predicate that is true only when the item is a CardLimitPresentation; null gives false.
 */
package app.ui.adapters

import com.landedor.entity.CardLimitPresentation

class CardLimitTypeCheck : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is CardLimitPresentation
    }
}
