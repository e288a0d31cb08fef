/*
 * Compares two items with equals and returns the Boolean as Any?.
 */
package app.ui.adapters

class ContentEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        oldItem: Any?,
        newItem: Any?
    ): Any? =     oldItem == newItem
}
