/*
 * Matches only String items; null and any other type give false.
 */
package app.ui.adapters

internal class StringTypePredicate : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is String
    }
}
