/*
 * Returns whether two focus values are equal by equals, as Any?.
 */
package app.ui.adapters

class FocusEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        focusA: Any?,
        focusB: Any?
    ): Any? =     focusA == focusB
}
