/*
 * Installs a HistoryItemBinder, built around the given adapter, as that adapter's onBind.
 */
package app.deposit.detail

import account.binding.ProfileItemBinding
import app.deposit.model3.DepositDetailHistoryInfoPresentation
import ui.binding.ViewBindingHelper as ViewHolderAdapter

internal object HistoryDelegateInitializer : (ViewHolderAdapter<DepositDetailHistoryInfoPresentation, ProfileItemBinding>, DepositDetailHistoryInfoPresentation) -> Unit {
    override fun invoke(p1: ViewHolderAdapter<DepositDetailHistoryInfoPresentation, ProfileItemBinding>, p2: DepositDetailHistoryInfoPresentation) {
        // The item argument is ignored, and only the adapter is set up.
        p1.onBind = HistoryItemBinder(p1)
    }
}
