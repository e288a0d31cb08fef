/*
 * Component contract exposing the error handler, session store, account and card services, and the
 * PaymentView that dependents read.
 */
package app.account.navigation

import app.api.AccountService
import app.api.CardService
import app.dialog.ErrorHandler
import app.payment.PaymentView
import app.storage.SessionStore
import di.Component

interface AccountProvider : Component {

    val navigator: ErrorHandler
    val storage: SessionStore
    val repository: AccountService
    val preferences: CardService
    val sessionFlow: PaymentView
}
