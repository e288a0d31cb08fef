/*
 * Loan record for use inside the app, mirroring LoanNetwork field for field except that status can
 * never be null.
 */
package com.landedor.entity.services.loans

/**
 * Amounts stay strings and dates stay Long values, with nextPaymentDate alone allowed to be
 * absent.
 */
data class LoanEntity(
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
   val status: LoanStatus
)
