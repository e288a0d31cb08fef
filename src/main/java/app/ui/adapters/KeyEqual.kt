/*
 * Compares two keys with equals and returns the Boolean as Any?.
 */
package app.ui.adapters

class KeyEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        a: Any?,
        b: Any?
    ): Any? =     a == b
}
