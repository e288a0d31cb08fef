/*
 * True only for LoanPresentation instances; a null item gives false.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation

internal class IsLoanPresentation : (Any?) -> Boolean {
    override fun invoke(o: Any?) = o is LoanPresentation
}
