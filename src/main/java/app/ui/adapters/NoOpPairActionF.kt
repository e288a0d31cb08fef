/*
 * Any pair of arguments, null or not, yields an empty list.
 */
package app.ui.adapters

val ObservableListAdapterNoOpPairActionF = { _: Any?,
    _: Any? -> emptyList<Any>() }
