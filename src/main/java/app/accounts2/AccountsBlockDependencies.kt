/*
 * Services the accounts block needs from an enclosing provider. AccountsBlockFragment looks this
 * type up through ServiceProvider.services.
 */
package app.accounts2

import app.api.AccountService
import app.dialog.ErrorHandler
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component

interface AccountsBlockDependencies : Component {
    fun getErrorHandler(): ErrorHandler
    fun getSystemChanges(): SystemChanges
    fun getAccountService(): AccountService
    fun getWalletActions(): WalletActions
}
