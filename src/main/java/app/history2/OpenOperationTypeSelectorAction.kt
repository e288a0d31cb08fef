/*
 * When invoked, shows a new operation type sheet in the fragment's child fragment manager, with no
 * tag.
 */
package app.history2

import operationtype.OperationTypeBottomFragment

class OpenOperationTypeSelectorAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        OperationTypeBottomFragment().show(fragment.childFragmentManager, null)
    }
}
