/*
 * Component contract giving dependents the error handler, deposit service and deposit detail
 * mapper.
 */
package app.members

import app.api.DepositService
import app.deposit.detail2.DepositDetailMapper
import app.dialog.ErrorHandler
import di.Component

interface WalletProvider : Component {

    val dependencies: ErrorHandler
    val config: DepositService
    val settings: DepositDetailMapper
}
