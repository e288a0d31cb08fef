/*
 * Turns a page of loaded items into date sections by keeping only the CardTransactionPresentation
 * entries, in order, and grouping them by their timestamp through TransactionDateMapper.
 */
package card.detail.transactions

import app.storage.ResourceProvider
import app.ui.SectionBuilder
import com.landedor.entity.card.CardTransactionPresentation

internal class FilterTransactionsMapper(private val resources: ResourceProvider) : (List<Any>) -> List<Any> {

    override fun invoke(p1: List<Any>): List<Any> {
        val list = mutableListOf<CardTransactionPresentation>()
        (p1 as List<*>).forEach {
            if (it is CardTransactionPresentation) list.add(it)
        }

        return SectionBuilder.groupByDate(list, resources, TransactionDateMapper)
    }

}
