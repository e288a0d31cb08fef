/*
 * Dependency component for the deposits flow, combining app, exchange, deposit-about, deposits and
 * Elm dependencies and injecting DepositsFlowFragment.
 */
package app.component4

import app.di.AppComponent
import app.elm2.ElmComponent
import app.exchange.di.ExchangeDependencies
import deposit.about.di.DepositAboutDependencies
import deposits2.di.DepositsDependencies
import di.Component2

interface DepositsFlowComponent : Component2, AppComponent, ExchangeDependencies, DepositAboutDependencies, ElmComponent,
    DepositsDependencies {

    fun inject(fragment: DepositsFlowFragment)
}
