/*
 * Declares a DI component that receives a CardDetailFragment through setFilter.
 */
package card.detail.transactions

import di.Component2

interface TransactionsFilterView : Component2 {
    fun setFilter(transactionsFilterFragment: CardDetailFragment)
}
