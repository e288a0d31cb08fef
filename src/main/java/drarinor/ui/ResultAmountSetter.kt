/*
 * Pushes the result amount into the given AccountEditText through its setAmount method.
 */
package drarinor.ui

import com.landedor.global.widgets.AccountEditText

class ResultAmountSetter(private val receiver: AccountEditText) : (Double) -> Unit {

    override fun invoke(resultAmount: Double) {
        receiver.setAmount(resultAmount)
    }

}
