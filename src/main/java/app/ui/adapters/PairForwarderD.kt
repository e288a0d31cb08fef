/*
 * Compares the old and new item with Kotlin ==, which treats two nulls as equal.
 */
package app.ui.adapters

object PairForwarderD : (Any?, Any?) -> Boolean {
    override fun invoke(oldItem: Any?, newItem: Any?): Boolean {
        return oldItem == newItem
    }
}
