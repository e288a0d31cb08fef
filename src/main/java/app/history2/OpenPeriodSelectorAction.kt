package app.history2

class OpenPeriodSelectorAction(
    private val fragment: HistoryFragment
) : () -> Unit {

    override fun invoke() {
        // Passes null when filterData has no fromBefore range.
        fragment.periodFilterListener.onPeriodSelected(
            fragment.childFragmentManager,
            fragment.filterController.filterData.fromBefore?.period
        )
    }
}
