/*
 * Component supplying an ErrorHandler, a LoanApi, a tab index and a LoanDetailView to a screen.
 */
package app.presentation

import app.api.LoanApi
import app.dialog.ErrorHandler
import di.Component
import loan.detail.view.LoanDetailView

interface ScreenConfig : Component {

    fun getScreenModel(): ErrorHandler
    fun getRouter(): LoanApi
    fun getTabIndex(): Int
    fun getTheme(): LoanDetailView
}
