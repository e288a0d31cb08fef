/*
 * Declares the loan calls: quoting an offer and an Ltv figure, creating a loan, and reading
 * settings, lists, details, payments and the schedule. It also covers computing and making partial
 * or full repayment, and changing a loan's term with insurance and GPS options. Most calls
 * suspend; observeLoans and getLoanTermDays do not.
 */
package app.api

import com.landedor.entity.account.LoanFullRepaymentAmountNetwork
import com.landedor.entity.services.loans.LoanCalculationDataPresentation
import com.landedor.entity.services.loans.LoanCreationNetwork
import com.landedor.entity.services.loans.LoanDetailPresentation
import com.landedor.entity.services.loans.LoanEntity
import com.landedor.entity.services.loans.LoanPaymentCalculationDataPresentation
import com.landedor.entity.services.loans.LoanSettings
import com.landedor.entity.services.loans.LoanStatusPresentation
import com.landedor.entity.services.loans.LtvCalculation
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation
import java.io.IOException
import kotlinx.coroutines.flow.Flow

interface LoanApi {
    /**
     * Only this call declares IOException, which Java callers must then catch. Amount and rate are
     * nullable here, while term and rateId are always required.
     */
    @Throws(IOException::class)
    suspend fun calculateLoanOffer(
        currency: String,
        amount: Double?,
        purpose: String,
        rate: Double?,
        term: Int,
        rateId: Int
    ): LoanCalculationDataPresentation

    suspend fun calculateLtv(
        selectedCollateralId: Float,
        selectedFrequencyValue: Int,
        enteredAmount: Double
    ): LtvCalculation

    suspend fun createLoan(
        currency: String,
        loanAmount: Double,
        loanPurpose: String,
        termRequestId: Int,
        selectedCollateral: Int
    ): LoanCreationNetwork

    /**
     * Not a suspend call: it returns a Flow at once, and loan lists for the given status arrive as
     * that Flow is collected.
     */
    fun observeLoans(type: LoanStatusPresentation): Flow<List<LoanEntity>>

    /**
     * A plain function, callable outside a coroutine, unlike the suspend calls around it.
     */
    fun getLoanTermDays(): Int

    suspend fun getLoans(): List<LoanEntity>

    suspend fun getLoanSettings(): LoanSettings

    suspend fun calculatePaymentData(
        loanId: Int,
        isEarlyPayment: Boolean,
        selectedInstallmentsValue: Double
    ): LoanPaymentCalculationDataPresentation

    suspend fun repayLoanPart(loanId: Int, paymentAmount: Double)

    suspend fun getFullRepaymentAmount(loanId: Int, isEarlyPayment: Boolean): LoanFullRepaymentAmountNetwork

    suspend fun getLoanDetails(loanId: Int): LoanDetailPresentation

    /**
     * Elements are typed Any, so callers must check or cast each one before use.
     */
    suspend fun getLoanPayments(loanId: Int): List<Any>

    suspend fun getPaymentSchedule(loanId: Int): List<LoanSchedulePaymentPresentation>

    suspend fun getLoanCount(): Int

    /**
     * newTerm is a Double here, while createLoan takes its term as an Int request id.
     */
    suspend fun updateLoan(loanId: Int, newTerm: Double, includeInsurance: Boolean, includeGPS: Boolean)
}
