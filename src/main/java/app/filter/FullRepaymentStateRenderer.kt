/*
 * When full repayment is on, shows the message view and disables amount input, and the second
 * switch mirrors the flag.
 */
package app.filter

import android.view.View

class FullRepaymentStateRenderer(private val receiver: RepayLoanFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(receiver.getViewBinding()) {
            messageView.visibility = if (it) View.VISIBLE else View.GONE
            accountInput.isEnabled = !it
            // Detaching first keeps this setting of isChecked from invoking switchListener.
            secondSwitch.setOnCheckedChangeListener(null)
            secondSwitch.isChecked = it
            secondSwitch.setOnCheckedChangeListener(receiver.switchListener)
        }
    }
}
