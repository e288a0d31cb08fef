package app.filter

import android.view.View

class FromCollateralPaymentRenderer(private val receiver: RepayLoanFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(receiver.getViewBinding()) {
            // Exactly one of m and n is visible: m when the flag is unchecked, n when it is
            // checked.
            m.visibility = if (!it) View.VISIBLE else View.GONE
            n.visibility = if (!it) View.GONE else View.VISIBLE
            // Detached during the update so that setting isChecked does not fire repayListener.
            j.setOnCheckedChangeListener(null)
            j.isChecked = it
            j.setOnCheckedChangeListener(receiver.repayListener)
        }
    }
}
