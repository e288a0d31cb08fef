/*
 * Holds six LoanTextItem values, one each for loan, collateral, rate, time, total and ltv.
 */
package com.landedor.entity

data class LoanTextNetwork(
        val loan: LoanTextItem,
        val collateral: LoanTextItem,
        val rate: LoanTextItem,
        val time: LoanTextItem,
        val total: LoanTextItem,
        val ltv: LoanTextItem
)
