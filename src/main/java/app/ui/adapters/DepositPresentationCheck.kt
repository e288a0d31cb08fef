/*
 * Type predicate matching DepositPresentation items; null and other types give false.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation

val DepositPresentationCheck = { i: Any? -> i is DepositPresentation }
