package app.ui.adapters

/**
 * No change payload for any pair of items, so a changed row is rebound in full.
 */
object UnitInvoker : (Any?, Any?) -> Any? {
    override fun invoke(oldItem: Any?, newItem: Any?): Any? {
        return null
    }
}
