/*
 * Schedule rows have equal contents exactly when oldItem == newItem.
 */
package app.ui.adapters

internal val LoanScheduleContentEquals: (Any, Any) -> Boolean = { oldItem, newItem -> oldItem == newItem }
