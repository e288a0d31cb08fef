/*
 * Ignores both arguments and always yields an empty list.
 */
package app.ui.adapters

val DepositPresentationsAdapterNoOpPairActionA = { _: Any?, _: Any? -> emptyList<Any>() }
