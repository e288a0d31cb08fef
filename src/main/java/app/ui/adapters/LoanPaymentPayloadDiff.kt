/*
 * Reports two loan payments as equal exactly when oldItem == newItem.
 */
package app.ui.adapters

internal val LoanPaymentPayloadDiff: (
    oldItem: Any,
    newItem: Any
) -> Boolean = { oldItem, newItem -> oldItem == newItem }
