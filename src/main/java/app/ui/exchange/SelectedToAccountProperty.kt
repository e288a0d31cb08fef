package app.ui.exchange

import com.landedor.entity.account.AccountPresentation

/**
 * Selector for watchField; a null result leaves sellView showing its previous values.
 */
object SelectedToAccountProperty : (ExchangeFeature.State2) -> AccountPresentation? {
    override fun invoke(state: ExchangeFeature.State2) = state.selectedToAccount
}
