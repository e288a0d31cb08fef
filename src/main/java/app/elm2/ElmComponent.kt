/*
 * Component interface exposing a DepositService, a CurrencyPickerView and a ResourceProvider
 * through getters.
 */
package app.elm2

import app.api.DepositService
import app.exchange.view.CurrencyPickerView
import app.storage.ResourceProvider
import di.Component

interface ElmComponent : Component {
    fun getRenderer(): DepositService
    fun getDataSource(): CurrencyPickerView
    fun getResourceProvider(): ResourceProvider
}
