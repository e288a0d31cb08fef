/*
 * Exposes a LoanApi, an ErrorHandler and an integer limit as a component.
 */
package app.feature

import app.api.LoanApi
import app.dialog.ErrorHandler
import di.Component

interface FeatureModel : Component {
    val settings: LoanApi
    val router: ErrorHandler
    val limit: Int
}
