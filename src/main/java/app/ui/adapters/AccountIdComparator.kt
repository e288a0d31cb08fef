/*
 * Two account presentations count as the same item when their accountIds match.
 */
package app.ui.adapters

import com.landedor.entity.account.AccountPresentation

val AccountIdComparator = { oldItem: AccountPresentation, newItem: AccountPresentation -> oldItem.accountId == newItem.accountId }
