package ui.binding

/**
 * The name some screens use for ListAdapter.
 */
typealias DelegateListAdapter = ListAdapter
