/*
 * A listener for AccountType values that ignores every value it receives.
 */
package app.listeners

import app.account.model.AccountType

internal val EventConsumer: (AccountType) -> Unit = {
    // Do Nothing
}
