/*
 * True only when the value is a String; null gives false.
 */
package app.ui.adapters

class StringPredicate : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return p1 is String
    }
}
