/*
 * Component contract for the payment screen that supplies an ErrorHandler, a SessionStore, a
 * UserApi and a ScreenView.
 */
package paymentui

import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import app.view2.ScreenView
import di.Component

interface PaymentScreenComponent : Component {

    fun getNavigator(): ErrorHandler

    fun getPaymentRouter(): SessionStore

    fun getApi(): UserApi

    fun getPreferences(): ScreenView
}
