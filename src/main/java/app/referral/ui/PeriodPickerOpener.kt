/*
 * Opens the period picker through the presenter, passing the child fragment manager, the selected
 * period and picker visibility. The cast requires store.state to be a ReferralProgramState.
 */
package app.referral.ui

class PeriodPickerOpener(private val fragment: ReferralProgramFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val state = store.state as ReferralProgramState
            presenter.openPeriodPicker(
                this.childFragmentManager, state.selectedPeriodFilter.period,
                state.periodPickerVisible
            )
        }
    }
}
