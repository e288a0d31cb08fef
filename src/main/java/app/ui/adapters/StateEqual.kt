/*
 * Compares two states with equals and returns the Boolean as Any?.
 */
package app.ui.adapters

class StateEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        a: Any?,
        b: Any?
    ): Any? =     a == b
}
