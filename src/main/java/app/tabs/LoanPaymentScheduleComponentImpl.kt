package app.tabs

import app.action.LoanPaymentScheduleFeature
import app.action.LoanPaymentScheduleFragment

/**
 * Builds the loan's payment schedule screen: one feature per component over the flow's loan.
 */
internal class LoanPaymentScheduleComponentImpl(
    private val dependencies: LoanPaymentScheduleDependencies,
) : LoanPaymentScheduleComponent {

    private val feature by lazy {
        LoanPaymentScheduleFeature(dependencies.getLoanId(), dependencies.getLoanApi(), dependencies.getErrorHandler())
    }

    override fun injectTab(fragment: LoanPaymentScheduleFragment) {
        fragment.feature = feature
        fragment.presenter = dependencies.getLoanDetailView()
    }
}
