package models

import com.landedor.entity.services.loans.LoanStatus

/**
 * Only nextPaymentDate may be null; amounts stay strings while the ratios are Floats.
 */
data class LoanModel(
    val id: Int,
    val loanCurrency: String,
    val actualRepaymentAmount: String,
    val amount: String,
    val collateralCurrency: String,
    val period: Int,
    val actualLtv: Float,
    val margin: Float,
    val liquidation: Float,
    val nextPaymentDate: Long?,
    val creationDate: Long,
    val status: LoanStatus,
    val sortKey: Int
)
