/*
 * Returns an empty list as change payload, whatever the two items are.
 */
package app.ui.adapters

internal val LoanPaymentNoPayload: (
    oldItem: Any, newItem: Any
) -> Any = { _, _ -> emptyList<Any>() }
