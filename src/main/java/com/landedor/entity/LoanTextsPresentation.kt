/*
 * Has the same six fields as LoanTextNetwork (loan, collateral, rate, time, total, ltv), each
 * holding a LoanTextItemPresentation.
 */
package com.landedor.entity

data class LoanTextsPresentation(
        val loan: LoanTextItemPresentation,
        val collateral: LoanTextItemPresentation,
        val rate: LoanTextItemPresentation,
        val time: LoanTextItemPresentation,
        val total: LoanTextItemPresentation,
        val ltv: LoanTextItemPresentation
)
