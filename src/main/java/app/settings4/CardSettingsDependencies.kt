/*
 * Lists the objects a card settings scope needs from whichever provider the fragment finds.
 */
package app.settings4

import app.api.CardService
import app.cards.ui.CardsView
import app.dialog.ErrorHandler
import di.Component

interface CardSettingsDependencies : Component {

  val navigator: CardsView

  val transactionsSource: ErrorHandler

  val currencyFormatter: CardService
}
