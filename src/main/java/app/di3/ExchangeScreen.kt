/*
 * Component2 that also exposes ExchangeComponent's dependencies and binds an ExchangeFlowFragment.
 */
package app.di3

import app.exchange.flow.ExchangeFlowFragment
import di.Component2

interface ExchangeScreen : Component2, ExchangeComponent {
    fun bindExchange(f: ExchangeFlowFragment)
}
