package app.loans.ui

import recycler.DividerUtils
import ui.binding.AdapterConfig as ContactItem
import landedor.com.R

internal class LoansFragmentDialogOpener(
    private val owner: LoansFragment,
) : (ContactItem) -> Unit {
    override fun invoke(item: ContactItem) {
        // Reads the fragment's resources, so it must be attached. The divider inset is margin_36,
        // as on the deposits empty state.
        DividerUtils.addBitmapDivider(item, owner.resources.getDimension(R.dimen.margin_36).toInt(), 1)
    }
}
