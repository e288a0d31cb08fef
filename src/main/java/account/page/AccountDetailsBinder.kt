/*
 * Pushes one account detail presentation into the fragment's views: the address is shortened, the
 * balance is split into an integer part, a decimal part and a currency, and the USD equivalent and
 * overdraft rows are filled. Balance colors follow the balance's sign. The fragment supplies the
 * view binding, the strings and the colors.
 */
package account.page

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.landedor.entity.account.AccountDetailPresentation
import landedor.com.R

class AccountDetailsBinder(private val fragment: AccountPageFragment) : (AccountDetailPresentation?) -> Unit {

    override fun invoke(value: AccountDetailPresentation?) {
        // A null presentation returns before any view is touched, so the views keep whatever they
        // last showed.
        value ?: return
        with(fragment.viewBinding) {
            // For a 12-character address "abcdefghijkl", the range is 5..6, so "fg" is replaced
            // and the result is "abcde...hijkl".
            value.address?.let { address ->
                // keep the first and the last five characters; a short address is shown whole
                tvAddress.text = if (address.length > 10) address.replaceRange(5..address.length - 6, "...") else address
            }
            tvCount.text = value.balance.prettyInteger
            tvDecimal.text = fragment.getString(R.string.dot_value, value.balance.decimal)
            tvCurrency.text = value.balance.currency
            tvUsdEquivalent.text = fragment.getString(R.string.usd_equal, value.equivalent)
            // The overdraft flows are hidden or shown here, but their texts below are set either
            // way. A null amount clears its text.
            flowAvailableWithOverdraft.isVisible = value.overdraft != null
            flowOverdraftDebt.isVisible = value.overdraft != null && value.used != null
            tvAvailableWithOverdraftCount.text = value.overdraftAvailable?.getPrettyIntegerDecimal()
            tvAvailableWithOverdraftCurrency.text = value.overdraftAvailable?.currency
            tvOverdraftDebtCount.text = value.used?.getPrettyIntegerDecimal()
            tvOverdraftDebtCurrency.text = value.used?.currency
            // A negative balance turns the count, the decimal and the currency to the error color.
            // Otherwise the currency falls back to light gray rather than black.
            tvCount.setTextColor(if (value.balance.isNegative) fragment.errorColor else fragment.blackColor)
            tvDecimal.setTextColor(if (value.balance.isNegative) fragment.errorColor else fragment.blackColor)
            tvCurrency.setTextColor(
                if (value.balance.isNegative) fragment.errorColor
                else ContextCompat.getColor(fragment.requireContext(), R.color.lightGray)
            )

            // Posting the layout request queues it on the root, so it runs after these text and
            // visibility changes.
            root.post { root.requestLayout() }
        }
    }
}
