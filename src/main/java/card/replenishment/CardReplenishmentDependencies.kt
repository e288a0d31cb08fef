package card.replenishment

import app.api.AccountService
import app.api.CardService
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import di.Component

/**
 * Provides the account, error and card services CardReplenishmentFeature is constructed with.
 */
interface CardReplenishmentDependencies : Component {
    fun getNavigator(): CardsView
    fun getTransactionsSource(): ErrorHandler
    fun getAccountRepository(): AccountService
    fun getCurrencyFormatter(): CardService
}
