package app.loans.ui

import app.util.spacingOf
import ui.binding.ContactItem
import ui.extensions.onAction

internal class LoansFragmentDialogOpener(
    private val owner: LoansFragment,
) : (ContactItem) -> Unit {
    override fun invoke(item: ContactItem) {
        // requireContext throws if the fragment is not attached.
        item.onAction(spacingOf(owner.requireContext(), 36, 0, 0, 0, 60))
    }
}
