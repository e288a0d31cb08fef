/*
 * Returns whether two selection values are equal by equals, as Any?.
 */
package app.ui.adapters

class SelectionEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        selectionA: Any?,
        selectionB: Any?
    ): Any? =     selectionA == selectionB
}
