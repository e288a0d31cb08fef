/*
 * Enum with a single constant that serves as a DiffItem for LoanPresentation entries.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation
import ui.binding.DiffItem

enum class LoanKind : DiffItem<LoanPresentation> {
    LTV
}
