package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation
import com.landedor.entity.services.loans.LoanStatePresentation

// Reports an LTV change only when both loans are active and their LTV text differs.
object LoanLtvPayloadDiff : (LoanPresentation, LoanPresentation) -> List<LoanKind> {
    /**
     * Returns an empty list for any state change, since both sides must be Active before LTV text
     * is compared.
     */
    override fun invoke(old: LoanPresentation, new: LoanPresentation): List<LoanKind> =
        buildList(LoanKind.values().size) {
            // A non-active state on either side gives null here.
            val oldActive = old.state as? LoanStatePresentation.Active
            val newActive = new.state as? LoanStatePresentation.Active
            if (oldActive != null && newActive != null && oldActive.prettyActualLtv != newActive.prettyActualLtv) {
                add(LoanKind.LTV)
            }
        }
}
