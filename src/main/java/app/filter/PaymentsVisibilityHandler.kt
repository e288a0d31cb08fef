/*
 * Sets secondList to VISIBLE or GONE from the Boolean it receives, using the fragment's binding;
 * the fragment gives it to its KeyboardEventListener.
 */
package app.filter

import android.view.View

internal class PaymentsVisibilityHandler(private val fragment: RepayLoanFragment) :
    Function1<Boolean, Unit> {

    override fun invoke(state: Boolean) {
        val fragment = this.fragment
        try {
            val isOpen = state
            with(fragment.getViewBinding()) {
                secondList.setVisibility(if (isOpen) View.VISIBLE else View.GONE)
            }
        } catch (err: Throwable) {
            // Errors are ignored
        }
    }

}
