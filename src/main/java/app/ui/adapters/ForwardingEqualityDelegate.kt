/*
 * Checks two possibly null items for equality with ==.
 */
package app.ui.adapters

object ForwardingEqualityDelegate : Function2<Any?, Any?, Boolean> {
    override fun invoke(
        oldItem: Any?,
        newItem: Any?,
    ): Boolean {
        return oldItem == newItem
    }
}
