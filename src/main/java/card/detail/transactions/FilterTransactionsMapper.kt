package card.detail.transactions

import app.storage.ResourceProvider
import app.ui.groupByDate
import com.landedor.entity.card.CardTransactionPresentation

internal class FilterTransactionsMapper(private val resources: ResourceProvider) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        val list = mutableListOf<CardTransactionPresentation>()
        (p1 as List<*>).forEach {
            if (it is CardTransactionPresentation) list.add(it)
        }

        return list.groupByDate(resources, TransactionDateMapper)
    }

}
