/*
 * Lists what this Component must expose through its getters: an ErrorHandler, an AccountService, a
 * LoanApi, an Int and a LoanDetailView.
 */
package openproduct.di

import app.api.AccountService
import app.api.LoanApi
import app.dialog.ErrorHandler
import di.Component
import loan.detail.view.LoanDetailView

interface OpenProductDependencies : Component {
    fun getScreenModel(): ErrorHandler
    fun getImprovementApi(): AccountService
    fun getRouter(): LoanApi
    fun getTabIndex(): Int
    fun getTheme(): LoanDetailView
}
