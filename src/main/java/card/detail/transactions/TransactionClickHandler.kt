/*
 * Opens a HistoryDetailFragment for a tapped card transaction and builds its HistoryData from that
 * transaction. This includes a date label, an icon and colours chosen by type, optional currency
 * and fee rows, and the amount split into a signed integer part and a fractional part. Credits get
 * the credit icon and colours, and every other type falls back to the debit look.
 */
package card.detail.transactions

import app.history.detail.HistoryData
import app.history.detail.HistoryDetailFragment
import app.ui.isZero
import app.ui.normalizeAmount
import app.ui.splitAmount
import com.landedor.entity.SimpleField
import com.landedor.entity.card.CardTransactionPresentation
import com.landedor.entity.card.TransactionType
import landedor.com.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class TransactionClickHandler(private val receiver: CardDetailFragment) : Function1<CardTransactionPresentation, Unit> {
    override fun invoke(it: CardTransactionPresentation) {
        val mapper = receiver.analytics
        // integer and fractional parts of the amount
        val amountParts = splitAmount(it.amount)
        // When the normalized amount is zero the signed integer part is null, while the fractional
        // part below is still built; otherwise the type's sign and the integer part fill the
        // two_values string.
        val signedAmount = if (normalizeAmount(it.amount).isZero()) {
            null
        } else {
            mapper.resourceProvider.getFormattedString(R.string.two_values, it.type.sign, amountParts.first)
        }
        val fractionAmount = mapper.resourceProvider.getFormattedString(R.string.dot_value, amountParts.second)
        // Month names follow the device's default locale.
        val date = SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault())
            .format(Date(it.timestamp)) ?: ""
        val icon = when (it.type) {
            TransactionType.CREDIT -> R.drawable.ic_card_transaction_credit
            else -> R.drawable.ic_card_transaction_debit
        }
        val iconColor = mapper.resourceProvider.getColor(
            when (it.type) {
                TransactionType.CREDIT -> R.color.transactionCredit
                else -> R.color.transactionDebit
            }
        )
        // Rows appear only for values that are present, so a transaction with neither currency nor
        // fee gives an empty list.
        val fields = listOfNotNull(
            it.transactionAmountCurrency?.let { currency ->
                SimpleField(mapper.resourceProvider.getString(R.string.transaction_currency), currency)
            },
            it.feeString?.let { fee ->
                SimpleField(mapper.resourceProvider.getString(R.string.fee), fee)
            }
        )
        val amountColor = mapper.resourceProvider.getColor(
            when (it.type) {
                TransactionType.CREDIT -> R.color.green
                else -> R.color.black
            }
        )
        HistoryDetailFragment.newInstance(
            HistoryData(
                date, it.currency, null, icon, iconColor, it.merchantName, fields,
                null, null, null, null, null, amountColor, signedAmount, fractionAmount,
                it.operation, true
            )
        ).show(receiver.childFragmentManager, null)
    }
}
