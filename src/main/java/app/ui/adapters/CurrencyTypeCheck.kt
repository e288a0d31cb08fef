/*
 * Type predicate: true just for Currency instances, false for null or others.
 */
package app.ui.adapters

import com.landedor.entity.account.Currency

val CurrencyTypeCheck = { i: Any? -> i is Currency }
