/*
 * Turns a tapped percent value into a PercentSelected action on the fragment's store;
 * paymentsAdapter's item binding receives it.
 */
package app.filter

import app.filter.RepayLoanViewModel.RepayLoanAction
import com.landedor.entity.PercentValue

internal class PercentSelectionHandler(private val fragment: RepayLoanFragment) :
    Function1<PercentValue, Unit> {

    override fun invoke(item: PercentValue) {
        fragment.store.dispatch(RepayLoanAction.PercentSelected(item))
    }

}
