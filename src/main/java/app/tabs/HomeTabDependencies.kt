/*
 * Lists the error handler, loan API, tab index and loan detail view that a home tab component must
 * supply.
 */
package app.tabs

import app.api.LoanApi
import app.dialog.ErrorHandler
import di.Component
import loan.detail.view.LoanDetailView

interface HomeTabDependencies : Component {
    val screenModel: ErrorHandler
    val router: LoanApi
    val tabIndex: Int
    val theme: LoanDetailView
}
