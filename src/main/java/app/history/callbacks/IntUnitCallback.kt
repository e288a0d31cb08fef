/*
 * A shared callback that takes an Int and ignores it.
 */
package app.history.callbacks

object IntUnitCallback : (Int) -> Unit {
    override fun invoke(value: Int) {
        // No-op.
    }
}
