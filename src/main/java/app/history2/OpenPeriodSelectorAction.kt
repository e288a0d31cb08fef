/*
 * Opens the period picker through the history adapter, preselecting the current filter's period,
 * or null if there is no range.
 */
package app.history2

class OpenPeriodSelectorAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        fragment.historyAdapter.onPeriodSelected(
            fragment.childFragmentManager,
            fragment.filterController.currentFilter().fromBefore?.period
        )
    }
}
