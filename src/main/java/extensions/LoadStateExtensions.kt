package extensions

import skeleton.LoadState

/**
 * Shows the placeholder while loading is true, the real view otherwise.
 */
fun LoadState.toggle(isLoading: Boolean) = if (isLoading) show() else hide()
