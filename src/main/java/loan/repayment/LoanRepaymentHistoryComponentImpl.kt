package loan.repayment

import loan.JetDetailRouter

/**
 * The repayment history's component (JetDetailRouter, whose navigateTo injects the screen): one
 * feature per component, the flow's router for back.
 */
class LoanRepaymentHistoryComponentImpl(
    private val dependencies: LoanRepaymentHistoryDependencies,
) : JetDetailRouter {

    private val feature by lazy {
        RepaymentHistoryFeature(dependencies.getLoanId(), dependencies.getLoanApi(), dependencies.getErrorHandler())
    }

    override fun navigateTo(targetScreen: LoanRepaymentHistoryFragment) {
        targetScreen.presenter = feature
        targetScreen.router = dependencies.getRouter()
    }
}
