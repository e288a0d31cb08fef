/*
 * Reads the payments list out of a RepayLoanState as a standalone getter.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState

object PaymentsProperty {

    fun get(`object`: RepayLoanState) = `object`.payments

}
