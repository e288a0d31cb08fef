/*
 * Shows the second text when paying from collateral, otherwise the first text, and sets the first
 * switch to match.
 */
package app.filter

import android.view.View

class FromCollateralPaymentRenderer(private val receiver: RepayLoanFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(receiver.getViewBinding()) {
            firstText.visibility = if (!it) View.VISIBLE else View.GONE
            secondText.visibility = if (!it) View.GONE else View.VISIBLE
            // The listener is removed while isChecked is set, so this update does not call
            // repayListener.
            firstSwitch.setOnCheckedChangeListener(null)
            firstSwitch.isChecked = it
            firstSwitch.setOnCheckedChangeListener(receiver.repayListener)
        }
    }
}
