/*
 * Immutable loan record exposed as plain Java fields; amounts stay strings, while actualLtv,
 * margin and liquidation are Float values.
 */
package models

import com.landedor.entity.services.loans.LoanStatus

/**
 * nextPaymentDate is the only nullable field here, unlike the non-null creationDate.
 */
data class LoanModel(
    @JvmField val id: Int,
    @JvmField val loanCurrency: String,
    @JvmField val actualRepaymentAmount: String,
    @JvmField val amount: String,
    @JvmField val collateralCurrency: String,
    @JvmField val period: Int,
    @JvmField val actualLtv: Float,
    @JvmField val margin: Float,
    @JvmField val liquidation: Float,
    @JvmField val nextPaymentDate: Long?,
    @JvmField val creationDate: Long,
    @JvmField val status: LoanStatus,
    @JvmField val sortKey: Int
)
