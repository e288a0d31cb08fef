/*
 * Reads isPaymentsLoading out of a RepayLoanState as a standalone getter.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanState

object IsPaymentsLoadingProperty {

    fun get(`object`: RepayLoanState) = `object`.isPaymentsLoading

}
