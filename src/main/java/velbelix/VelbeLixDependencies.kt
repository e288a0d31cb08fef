package velbelix

import app.api.AccountService
import app.storage.SessionStore
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component

/**
 * Looked up by class from the nearest ServiceProvider to build VelbeLixComponentImpl.
 */
interface VelbeLixDependencies : Component{
    fun getViewModel(): SessionStore
    fun getNavigator(): AccountService
    fun flowProvider(): SystemChanges
    fun navigator(): WalletActions
}
