/*
 * Two deposits count as the same item when their ids match, whatever else differs.
 */
package app.ui.adapters

import com.landedor.entity.services.deposits.DepositPresentation

internal val DepositSameIdComparator: (
    oldItem: DepositPresentation, newItem: DepositPresentation
) -> Boolean = { oldItem, newItem -> oldItem.id == newItem.id }
