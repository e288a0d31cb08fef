package app.filter

import app.ui.ViewUtils

/**
 * Toggles the skeleton placeholder over the percent list on or off.
 */
class SkeletonVisibilityHandler(private val fragment: RepayLoanFragment) : Function1<Boolean, Unit> {

    override fun invoke(isVisible: Boolean) {
        ViewUtils.toggleState(fragment.skeletonAdapter, isVisible)
    }

}
