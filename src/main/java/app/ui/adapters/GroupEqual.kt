/*
 * Returns whether two group values are equal by equals, as Any?.
 */
package app.ui.adapters

class GroupEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        groupA: Any?,
        groupB: Any?
    ): Any? =     groupA == groupB
}
