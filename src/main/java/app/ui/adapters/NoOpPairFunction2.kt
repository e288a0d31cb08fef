/*
 * Returns an empty list for any two arguments and ignores both.
 */
package app.ui.adapters

object NoOpPairFunction2 : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return emptyList<Any>()
    }
}
