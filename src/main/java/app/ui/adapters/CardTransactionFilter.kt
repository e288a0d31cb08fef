/*
 * Type check that accepts only CardTransactionPresentation; null and any other value give false.
 */
package app.ui.adapters

import com.landedor.entity.card.CardTransactionPresentation

class CardTransactionFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is CardTransactionPresentation
}
