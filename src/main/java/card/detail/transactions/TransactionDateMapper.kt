/*
 * Gives the date a transaction is grouped under, built from its millisecond timestamp.
 */
package card.detail.transactions

import com.landedor.entity.card.CardTransactionPresentation
import java.util.Date

internal object TransactionDateMapper : Function1<CardTransactionPresentation, Date> {
    override fun invoke(it: CardTransactionPresentation): Date {
        return Date(it.timestamp)
    }
}
