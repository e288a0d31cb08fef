/*
 * Declares the component contract that supplies the exchange feature with an account service, an
 * error handler, a deposit service, two deposit mappers and a currency picker view, through
 * properties and getter functions.
 */
package app.exchange.di

import app.api.AccountService
import app.api.DepositService
import app.deposits2.DepositCalculationMapper
import app.deposits2.DepositSettingsMapper
import app.dialog.ErrorHandler
import app.exchange.view.CurrencyPickerView
import di.Component

interface ExchangeDependencies : Component {
    val accountRepository: AccountService
    fun getRouter3(): ErrorHandler
    val sessionStore: DepositCalculationMapper

    fun getSettings(): DepositService
    val analytics: CurrencyPickerView
    val stringProvider: DepositSettingsMapper
}
