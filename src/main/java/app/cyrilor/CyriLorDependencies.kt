/*
 * Component interface that exposes one CardsView, one ErrorHandler and one CardService.
 */
package app.cyrilor

import app.api.CardService
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import di.Component

interface CyriLorDependencies : Component {

    val navigator: CardsView

    val transactionsSource: ErrorHandler

    val currencyFormatter: CardService
}
