/*
 * Returns whether two filter values are equal by equals, as Any?.
 */
package app.ui.adapters

class FilterEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        filterA: Any?,
        filterB: Any?
    ): Any? =     filterA == filterB
}
