/*
 * Exposes five dependencies as read-only properties of a Component; each property's name differs
 * from its type's name, so pick members by type, not by name.
 */
package app.di3

import app.api.AccountService
import app.dialog.ErrorHandler
import app.history.view.HistoryDetailView
import app.storage.SessionStore
import app.storage.SystemChanges
import di.Component

interface ExchangeComponent: Component {
    val router: ErrorHandler
    val navigator: SessionStore
    val flow: AccountService
    val store: SystemChanges
    val controller: HistoryDetailView
}
