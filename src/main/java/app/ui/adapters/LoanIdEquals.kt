/*
 * Matches two LoanPresentation items by id alone; other types throw ClassCastException.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation

class LoanIdEquals : (Any?, Any?) -> Any? {
    override operator fun invoke(
        a: Any?,
        b: Any?
    ): Any? =     (a as LoanPresentation).id == (b as LoanPresentation).id
}
