package app.injection

import app.api.DepositService
import app.dialog.ErrorHandler
import deposits.creation.listener.CreateDepositCallbacks
import di.Component

/**
 * Extends Component and exposes deposit callbacks, an ErrorHandler and the DepositService.
 */
interface Dependencies : Component {
    fun getNavigator(): CreateDepositCallbacks
    fun getDependencies(): ErrorHandler
    fun getConfig(): DepositService
}
