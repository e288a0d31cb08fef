/*
 * Returns true only for String items; null yields false.
 */
package app.ui.adapters

internal object StringTypeMatcher : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?) = item is String
}
