/*
 * Declares the collaborators the transactions screen needs as read-only properties on a DI
 * component: a cards-view navigator, error handling, session storage, resources, and card and
 * story APIs.
 */
package card.detail.transactions

import app.api.CardService
import app.api.StoryApi
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.Component

interface TransactionsScreenDependencies : Component {
    val navigator: CardsView
    val transactionsSource: ErrorHandler
    val cardFormatter: SessionStore
    val dateFormatter: ResourceProvider
    val currencyFormatter: CardService
    val amountFormatter: StoryApi
}
