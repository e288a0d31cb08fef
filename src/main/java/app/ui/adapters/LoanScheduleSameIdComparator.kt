/*
 * Two schedule payments are the same row when their ids match; other fields may differ.
 */
package app.ui.adapters

import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation

internal val LoanScheduleSameIdComparator: (
    oldItem: LoanSchedulePaymentPresentation, newItem: LoanSchedulePaymentPresentation
) -> Boolean = { oldItem, newItem -> oldItem.id == newItem.id }
