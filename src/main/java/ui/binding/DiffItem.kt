package ui.binding

/**
 * Marker for a change payload between two versions of an item of type T; BindingDelegate's payload
 * function returns one and ViewBindingHelper.onBindPayloads receives them.
 */
interface DiffItem<out T>
