/*
 * Predicate that is true for any List, whatever its element type; null gives false.
 */
package app.ui.adapters

class ListTypeCheck : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is List<*>
    }
}
