/*
 * Lists what a change-language scope must be handed: a user API, an error handler, a loan texts
 * service, a session store and a screen view. Each is exposed through its own getter.
 */
package app.loans.di

import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import app.api.LoanTextsService
import app.view2.ScreenView
import di.Component

interface ChangeLanguageDependencies : Component {

    fun getApi(): UserApi

    fun getNavigator(): ErrorHandler

    fun getNavigator2(): LoanTextsService

    fun getPaymentRouter(): SessionStore

    fun getPreferences(): ScreenView

}
