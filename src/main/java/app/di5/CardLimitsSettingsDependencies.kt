/*
 * Lists what the card limits screen obtains from a ServiceProvider: an ErrorHandler, CardsView and
 * CardService.
 */
package app.di5

import app.api.CardService
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import di.Component

interface CardLimitsSettingsDependencies : Component {
    val transactionsSource: ErrorHandler
    fun getAnalytics(): CardsView
    val currencyFormatter: CardService
}
