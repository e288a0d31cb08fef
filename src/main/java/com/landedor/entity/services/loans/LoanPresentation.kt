/*
 * Holds one loan ready for display: formatted Spanned text, the repayment amount split into parts,
 * and its state and status.
 */
package com.landedor.entity.services.loans

import android.text.Spanned

data class LoanPresentation(
        val id: Int,
        val prettyInfo: Spanned,
        val actualRepaymentAmountInt: String,
        val actualRepaymentAmountDecimalCurrency: String,
        val loanCurrency: String,
        val collateralCurrency: String,
        val nextPayment: Spanned?,
        val state: LoanStatePresentation,
        val status: LoanStatusPresentation
) {

    // Spanned has no value equality, so nextPayment is compared by its text;
    // prettyInfo and the currencies are left out.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a subclass instance is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as LoanPresentation

        if (id != other.id) return false
        if (actualRepaymentAmountInt != other.actualRepaymentAmountInt) return false
        if (actualRepaymentAmountDecimalCurrency != other.actualRepaymentAmountDecimalCurrency) return false
        // A null nextPayment turns into the string "null", so two null values compare equal.
        if (nextPayment.toString() != other.nextPayment.toString()) return false
        if (state != other.state) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        // Only the fields that equals compares are hashed, so equal instances always get equal
        // hashes; the parts are summed, so 31 scales only id.
        var result = id * 31
        result += nextPayment.toString().hashCode()
        result += state.hashCode()
        result += status.hashCode()
        result += actualRepaymentAmountInt.hashCode()
        result += actualRepaymentAmountDecimalCurrency.hashCode()
        return result
    }
}
