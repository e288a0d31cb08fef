/*
 * Writes a plain-formatted amount into the account input and skips values that CommonUtils.isZero
 * treats as zero.
 */
package app.filter

import app.ui.CommonUtils

class PaymentAmountRenderer(private val receiver: RepayLoanFragment) : (Double) -> Unit {
    override fun invoke(it: Double) {
        with(receiver.getViewBinding().accountInput) {
            if (!CommonUtils.isZero(it)) amount = CommonUtils.formatPlain(it)
        }
    }
}
