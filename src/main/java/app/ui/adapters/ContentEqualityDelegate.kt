/*
 * Compares two items with ==, so two nulls count as equal.
 */
package app.ui.adapters

object ContentEqualityDelegate : Function2<Any?, Any?, Boolean> {
    override fun invoke(
        oldItem: Any?,
        newItem: Any?,
    ): Boolean {
        return oldItem == newItem
    }
}
