/*
 * Loans are the same list item when their id values are equal.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.LoanPresentation

val LoanIdComparator =
        { oldItem: LoanPresentation, newItem: LoanPresentation -> oldItem.id == newItem.id }
