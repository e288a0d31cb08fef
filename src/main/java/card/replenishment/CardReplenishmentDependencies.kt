/*
 * Declares a Component that supplies a CardsView, an ErrorHandler, a CardService and, through a
 * getter, an AccountService.
 */
package card.replenishment

import app.api.AccountService
import app.api.CardService
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import di.Component

interface CardReplenishmentDependencies : Component {
    val navigator: CardsView
    val transactionsSource: ErrorHandler
    fun getAccountRepository(): AccountService
    val currencyFormatter: CardService
}
