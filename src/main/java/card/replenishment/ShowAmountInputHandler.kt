/*
 * Registers a watcher on the selected account state. Whenever that state changes, it updates the
 * amount input hint to name the account's currency.
 */
package card.replenishment

import app.common.ui.StateHolder
import com.landedor.entity.account.AccountPresentation
import databinding.AccountInputBinding
import kotlin.jvm.internal.Lambda
import landedor.com.R

class ShowAmountInputHandler(
    private val binding: AccountInputBinding,
    private val fragment: CardReplenishmentFragment
) : Lambda<Unit>(1), (StateHolder.FieldWatcher) -> Unit {

    override fun invoke(watcher: StateHolder.FieldWatcher) {
        watcher.watchField(
            CardReplenishmentFeature.State.SelectedAccountProperty
        ) { accountPresentation: AccountPresentation? ->
            if (accountPresentation != null) {
                binding.amountInput.hint = fragment
                    .getString(
                        R.string.enter_the_amount_in_cur,
                        accountPresentation.currency
                    )
            }
        }
    }
}
