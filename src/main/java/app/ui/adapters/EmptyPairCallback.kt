package app.ui.adapters

/**
 * Takes a pair of items and gives nothing back (null) for either of them.
 */
internal object EmptyPairCallback : (Any?, Any?) -> Any? {
    override operator fun invoke(first: Any?, second: Any?): Any? = null
}
