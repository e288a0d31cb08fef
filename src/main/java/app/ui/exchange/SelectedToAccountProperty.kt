/*
 * Selects the chosen to-account, or null when none is set.
 */
package app.ui.exchange

import com.landedor.entity.account.AccountPresentation

object SelectedToAccountProperty : (ExchangeFeature.State) -> AccountPresentation? {
    override fun invoke(state: ExchangeFeature.State) = state.selectedToAccount
}
