/*
 * Forwards a currency tapped in the list to the fragment's store as a SelectCurrency event.
 */
package account.create

import com.landedor.entity.account.Currency

class CurrencySelectHandler(
    private val fragment: CreateAccountFragment,
) : (Currency) -> Unit {

    override fun invoke(currency: Currency) {
        val feature = fragment.store
        feature.accept(
            CreateAccountFeature.Event.SelectCurrency(currency)
        )
    }

}
