/*
 * Holds one payment ready for display, with the amount split into integer and decimal text; both
 * collateral fields are nullable.
 */
package com.landedor.entity.services.loans

data class LoanPaymentPresentation(
        val timeString: String,
        val amountInt: String,
        val amountDecimal: String,
        val currency: String,
        val name: String,
        val collateralString: String?,
        val collateralCurrency: String?
)
