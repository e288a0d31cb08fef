/*
 * Matches two loan payment items exactly when oldItem == newItem holds.
 */
package app.ui.adapters

internal val LoanPaymentContentEquals: (Any, Any) -> Boolean =
    { oldItem, newItem -> oldItem == newItem }
