/*
 * Returns whether two sort values are equal by equals, as Any?.
 */
package app.ui.adapters

class SortEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        sortA: Any?,
        sortB: Any?
    ): Any? =     sortA == sortB
}
