/*
 * Forwards each checked-state change to the store as a SetFieldValidationState event carrying the
 * new value.
 */
package withdrawal

class CheckedChangeHandler(
    private val viewModel: WithdrawalFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.store.accept(WithdrawalFeature.Event.SetFieldValidationState(checked))
    }
}
