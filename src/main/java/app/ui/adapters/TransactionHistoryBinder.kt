/*
 * Binds one transaction history card from the item given at bind time. It sets detail click
 * handling, the status, currency icon and operation, the amount split into integer and decimal
 * parts, and the difference texts in the item's color.
 */
package app.ui.adapters

import app.databinding.AmountCardBinding
import app.svg.loadCurrencyIcon
import com.landedor.entity.transactions.DetailHistory
import com.landedor.entity.transactions.HistoryPresentation
import landedor.com.R
import ui.binding.ViewBindingHelper

class TransactionHistoryBinder(val binder: ViewBindingHelper<HistoryPresentation, AmountCardBinding>,
        val onDetailClick: (DetailHistory) -> Unit):
        (AmountCardBinding, HistoryPresentation) -> Unit {

    override fun invoke(v: AmountCardBinding, i: HistoryPresentation) {
        binder.setClickListener(DetailHistoryClickListener(onDetailClick, i))
        v.statusText.setText(i.statusWithTime)
        v.icon.loadCurrencyIcon(i.currency)
        v.dateText.setText(i.operation)
        // The amount shows fromCurrency when it is present, else the item's currency.
        v.amountText.text = v.root.resources.getString(R.string.integer_decimal_currency,
                i.intCount, i.decimalCount, i.fromCurrency ?: i.currency)
        v.decimalText.text = i.difference
        v.decimalText.setTextColor(i.differenceColorRes)
        v.valueText.text = binder.getFormattedString(R.string.dot_decimal_currency, i.decimalDifference, i.currency)
        v.valueText.setTextColor(i.differenceColorRes)
    }
}
