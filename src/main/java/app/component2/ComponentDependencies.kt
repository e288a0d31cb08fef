/*
 * Lists what a component in this package must be handed by its host: five typed objects, each
 * behind its own getter, plus an Int from getTabIndex.
 */
package app.component2

import app.api.AccountService
import app.api.LoanApi
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import loan.detail.view.LoanDetailView
import di.Component

interface ComponentDependencies : Component {
    fun getTheme(): LoanDetailView
    fun getNavigator(): LoanApi
    fun getScreenModel(): ErrorHandler
    fun getStateStore(): ResourceProvider
    fun getImprovementApi(): AccountService
    fun getTabIndex():Int
}
