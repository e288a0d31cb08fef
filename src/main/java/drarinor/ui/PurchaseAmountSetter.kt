/*
 * Pushes a Double amount into the given AccountEditText through its setAmount method.
 */
package drarinor.ui

import com.landedor.global.widgets.AccountEditText

class PurchaseAmountSetter(private val receiver: AccountEditText) : (Double) -> Unit {

    override fun invoke(amount: Double) {
        receiver.setAmount(amount)
    }

}
