package app.ui.adapters

/**
 * Compares two list items with equals(), for the adapters' same-contents check.
 */
object PairForwarder : (Any?, Any?) -> Boolean {
    override fun invoke(oldItem: Any?, newItem: Any?): Boolean {
        return oldItem == newItem
    }
}
