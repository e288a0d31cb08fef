/*
 * Provider functions the history graph calls on its parent to get its collaborators, from error
 * handling and session storage to the account service.
 */
package app.history

import app.api.AccountService
import app.dialog.ErrorHandler
import app.loan.filters.PeriodFilterListener
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.storage.SystemChanges
import di.Component

interface HistoryDependencies : Component {
  /**
   * Despite its name, scheduler returns a PeriodFilterListener; HistoryNavigator is one such
   * implementation.
   */
  fun scheduler(): PeriodFilterListener
  fun errorHandler(): ErrorHandler
  fun sessionStore(): SessionStore
  fun resourceProvider(): ResourceProvider
  fun accountService(): AccountService
  fun systemChanges(): SystemChanges
}
