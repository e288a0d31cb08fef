/*
 * Yields an empty list as change payload for any two items.
 */
package app.ui.adapters

internal val NoopPayloadAction: (Any, Any) -> Any = {
    _, _ -> emptyList<Any>()
}
