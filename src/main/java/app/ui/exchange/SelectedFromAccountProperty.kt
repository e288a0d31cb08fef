/*
 * Selects the chosen from-account, or null when none is set.
 */
package app.ui.exchange

import com.landedor.entity.account.AccountPresentation

object SelectedFromAccountProperty : (ExchangeFeature.State) -> AccountPresentation? {
    override fun invoke(state: ExchangeFeature.State) = state.selectedFromAccount
}
