/*
 * Compares two payloads with equals and returns the Boolean as Any?.
 */
package app.ui.adapters

class PayloadEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        a: Any?,
        b: Any?
    ): Any? =     a == b
}
