/*
 * Applies a new list of selectable percent values. The first selected entry's value is copied into
 * the amount input, and the whole list then goes to paymentsAdapter.
 */
package app.filter

import app.loan.binding.SettingsBinding as FragmentRepayLoanBinding
import app.ui.CommonUtils
import app.ui.formatDecimal
import com.landedor.entity.PercentValue
import com.landedor.entity.Stateful
import com.landedor.entity.firstSelected

internal class PaymentsUpdateHandler(
    private val binding: FragmentRepayLoanBinding,
    private val fragment: RepayLoanFragment
) : Function1<List<Stateful<PercentValue>>, Unit> {

    override fun invoke(data: List<Stateful<PercentValue>>) {
        val selected = data.firstSelected
        val value = CommonUtils.doubleOrZero(selected?.value)
        // With no selection, or a value that isZero reports as zero, the typed amount is left
        // unchanged, but the list is still submitted.
        if (!CommonUtils.isZero(value)) {
            binding.accountInput.amount = CommonUtils.formatDecimal(value, 0, 0, 3)
        }
        fragment.paymentsAdapter.submitList(data)
    }

}
