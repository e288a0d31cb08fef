package app.deposit.creation

/**
 * Forwards the chosen currency code to the store unchanged.
 */
class DepositCurrencySelectListener(private val fragment: CreateDepositFragment) :
    Function1<String?, Unit> {

    override fun invoke(currency: String?) {
        // The picker reports null when it closes without a choice.
        currency ?: return
        fragment.store.accept(CreateDepositFeature.Action.SelectDepositCurrency(currency))
    }
}
