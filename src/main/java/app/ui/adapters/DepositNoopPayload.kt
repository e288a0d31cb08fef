/*
 * Yields an empty list as change payload for any item pair.
 */
package app.ui.adapters

internal val DepositNoopPayload: (oldItem: Any, newItem: Any) -> Any = { _, _ -> emptyList<Any>() }
