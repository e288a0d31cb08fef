/*
 * Declares a component contract that can inject dependencies into ExchangeRatesPageFragment.
 */
package app.camera

import app.exchangerates.ExchangeRatesPageFragment
import di.Component2

interface LoanFeatureComponent : Component2 {
    fun inject(page: ExchangeRatesPageFragment)
}
