package loan.repayment

import app.api.LoanApi
import app.dialog.ErrorHandler
import com.github.terrakok.cicerone.Router
import di.Component

/**
 * What the repayment history needs from the loan detail flow: the loan, the loan API, the error
 * handler and the flow's router.
 */
interface LoanRepaymentHistoryDependencies : Component {
    fun getLoanId(): Int
    fun getLoanApi(): LoanApi
    fun getErrorHandler(): ErrorHandler
    fun getRouter(): Router
}
