/*
 * Declares the LoanDetailView that LoanDetailFragment's lookup expects an ancestor ServiceProvider
 * to supply.
 */
package loan.details

import di.Component
import loan.detail.view.LoanDetailView

interface LoanDetailsDependencies: Component {
    fun getTheme(): LoanDetailView
}
