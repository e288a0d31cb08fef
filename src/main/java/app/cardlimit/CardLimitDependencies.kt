/*
 * Declares the component contract that hands the card-limit code an error handler, session store,
 * card service, resource provider and CardsView.
 */
package app.cardlimit

import app.api.CardService
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.Component

interface CardLimitDependencies : Component {
    val transactionsSource: ErrorHandler
    val cardFormatter: SessionStore
    val currencyFormatter: CardService
    fun getAnalytics(): CardsView
    val dateFormatter: ResourceProvider
}
