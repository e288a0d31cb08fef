/*
 * Single-method interface, extending Component2, that is handed an ExchangeFragment.
 */
package app.di3

import app.ui.exchange.ExchangeFragment
import di.Component2

interface ExchangeClickListener : Component2 {
    fun onExchangeClicked(exchangeFragment: ExchangeFragment)
}
