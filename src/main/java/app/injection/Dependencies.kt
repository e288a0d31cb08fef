package app.injection

import app.api.DepositService
import app.dialog.ErrorHandler
import deposits.creation.listener.CreateDepositCallbacks
import di.Component

/**
 * Extends Component and exposes deposit callbacks, an ErrorHandler and the DepositService (as
 * properties, like WalletProvider and DepositCalculationHost, which the detail flow's component
 * implements with the same getters).
 */
interface Dependencies : Component {
    val navigator: CreateDepositCallbacks
    val dependencies: ErrorHandler
    val config: DepositService
}
