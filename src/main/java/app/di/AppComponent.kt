/*
 * Declares a component that exposes a CurrencyPickerView, a DepositService and an ErrorHandler.
 */
package app.di

import app.api.DepositService
import app.dialog.ErrorHandler
import app.exchange.view.CurrencyPickerView
import di.Component

interface AppComponent : Component {
    fun getDataSource(): CurrencyPickerView
    fun getSettings(): DepositService
    fun getRouter3(): ErrorHandler
}
