/*
 * Opens the saved-requisites bottom sheet for the current transfer side. It reads the store's
 * state once, at the moment it is invoked.
 */
package withdrawal

import androidx.core.os.bundleOf
import app.account.model.AccountType
import app.list2.SavedRequisitesBottomFragment

internal class ShowRequisitesSheet(private val fragment: WithdrawalFragment) : () -> Unit {
    override fun invoke() {
        val state = fragment.store.stateFlow().value
        // Nothing is shown unless the state holds both saved requisites and a transfer side.
        val requisites = state.savedRequisites ?: return
        val side = state.transferSide ?: return
        // Only the individual or the entity part of the saved requisites is passed, matching the
        // side.
        val requisitesData = when (side) {
            AccountType.Individual -> requisites.individual
            AccountType.Entity -> requisites.entity
        }

        SavedRequisitesBottomFragment().apply {
            // The side is stored under arg_side next to the requisites. The sheet is shown with a
            // null tag in the child fragment manager.
            arguments = bundleOf("arg_requisites" to requisitesData, "arg_side" to state.transferSide)
        }.show(fragment.childFragmentManager, null)
    }
}
