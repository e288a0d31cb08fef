/*
 * Computes the change payload between an old and a new loan item as a list of LoanKind values.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatePresentation
import java.util.ArrayList

/**
 * Lists the loan fields that differ between two loan items.
 */
object LoanTypeChangeFunction : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val old = p1 as LoanPresentation
        val new = p2 as LoanPresentation
        // The list is given a capacity equal to the number of LoanKind constants.
        val changes = ArrayList<LoanKind>(LoanKind.values().size)
        val oldState = old.state
        val newState = new.state
        // Only a pair of Active states is compared. If either state is of another kind, the list
        // stays empty; two unequal Active states give [LTV].
        if (oldState is LoanStatePresentation.Active && newState is LoanStatePresentation.Active) {
            if (oldState != newState) {
                changes.add(LoanKind.LTV)
            }
        }
        return changes
    }
}
