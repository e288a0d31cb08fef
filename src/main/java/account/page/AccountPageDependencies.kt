package account.page

import app.api.AccountService
import di.Component

/**
 * What an account page needs from its host (the account detail screen, the card detail flow):
 * the account service. The detail screen registers itself under this key.
 */
interface AccountPageDependencies : Component {
    fun getAccount(): AccountService
}
