/*
 * Declares a Component exposing a SessionStore, SystemChanges, CardService and WalletActions as
 * read-only properties.
 */
package ui.contract

import app.api.CardService
import app.storage.SessionStore
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component

interface ContractScreen : Component {
    val viewModel: SessionStore
    val flowProvider: SystemChanges
    val router: CardService
    val navigator: WalletActions
}
