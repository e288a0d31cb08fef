/*
 * Two deposits count as the same item when their ids match, even if other fields differ.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation

object DepositIdComparator : Function2<DepositPresentation, DepositPresentation, Boolean> {
    override fun invoke(
        oldItem: DepositPresentation,
        newItem: DepositPresentation,
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
