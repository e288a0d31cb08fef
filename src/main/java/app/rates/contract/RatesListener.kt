/*
 * Internal Component2 whose single callback is handed a LoansListPageFragment.
 */
package app.rates.contract

import di.Component2
import loans.list.page.LoansListPageFragment

internal interface RatesListener : Component2 {
    fun onRatesChanged(message: LoansListPageFragment)
}
