/*
 * Treats two items as equal exactly when oldItem == newItem holds.
 */
package app.ui.adapters

internal val DefaultEqualityFn: (Any, Any) -> Boolean = { oldItem, newItem -> oldItem == newItem }
