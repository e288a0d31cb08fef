package app.history

import app.api.AccountService
import app.dialog.ErrorHandler
import app.loan.filters.PeriodFilterListener
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import di.Component

/**
 * External services the history feature needs; HistoryScreen extends this interface.
 */
interface HistoryDependencies : Component {
  val navigator: PeriodFilterListener
  val historyStore: ErrorHandler
  val paginatorFactory: SessionStore
  val dispatcher: ResourceProvider
  val api: AccountService
  val flowProvider: SystemChanges
}
