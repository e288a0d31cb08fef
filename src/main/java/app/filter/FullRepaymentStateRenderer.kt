package app.filter

import android.view.View

class FullRepaymentStateRenderer(private val receiver: RepayLoanFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(receiver.getViewBinding()) {
            d.visibility = if (it) View.VISIBLE else View.GONE
            b.isEnabled = !it
            // The listener is detached so that setting isChecked from code does not call
            // switchListener back.
            k.setOnCheckedChangeListener(null)
            k.isChecked = it
            k.setOnCheckedChangeListener(receiver.switchListener)
        }
    }
}
