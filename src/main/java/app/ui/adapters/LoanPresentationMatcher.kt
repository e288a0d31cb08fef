/*
 * Returns true only for LoanPresentation items; anything else, or null, is false.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation

internal object LoanPresentationMatcher : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?) = item is LoanPresentation
}
