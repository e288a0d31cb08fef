/*
 * Shows or hides the fragment's skeletonAdapter placeholder rows over firstList, according to the
 * Boolean passed.
 */
package app.filter

import app.ui.toggleState

class SkeletonVisibilityHandler(private val fragment: RepayLoanFragment) : Function1<Boolean, Unit> {

    override fun invoke(isVisible: Boolean) {
        fragment.skeletonAdapter.toggleState(isVisible)
    }

}
