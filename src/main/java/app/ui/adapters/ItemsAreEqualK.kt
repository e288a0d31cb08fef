package app.ui.adapters

/**
 * Two items count as unchanged whenever == holds between them, nulls included.
 */
val MapAdapterItemsAreEqualK = { oldItem: Any?, newItem: Any? -> oldItem == newItem }
