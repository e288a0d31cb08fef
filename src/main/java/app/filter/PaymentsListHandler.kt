/*
 * Submits a new item list to the fragment's percentAdapter, which feeds the loan payments list,
 * firstList.
 */
package app.filter

import com.landedor.entity.PercentValue

class PaymentsListHandler(private val fragment: RepayLoanFragment) : Function1<List<Any>, Unit> {

    override fun invoke(list: List<Any>) {
        fragment.percentAdapter.submitList(list)
    }

}
