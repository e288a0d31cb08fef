/*
 * Predicate that is true only for DepositPresentation items; null or any other value gives false.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation

class DepositTypeCheck : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is DepositPresentation
    }
}
