/*
 * Declares the card detail flow's injection component, which also serves as the dependency
 * interface of each of its screens.
 */
package app.wiring

import account.page.AccountPageDependencies
import app.cardlimit.CardLimitDependencies
import app.cyrilor.CyriLorDependencies
import app.di5.CardLimitsSettingsDependencies
import app.settings4.CardSettingsDependencies
import card.detail.transactions.TransactionsScreenDependencies
import card.replenishment.CardReplenishmentDependencies
import di.Component
import di.Component2

interface CardDetailComponent : Component, Component2,
    TransactionsScreenDependencies,
    CardReplenishmentDependencies,
    AccountPageDependencies,
    CardSettingsDependencies,
    CyriLorDependencies,
    CardLimitsSettingsDependencies,
    CardLimitDependencies {
    /**
     * CardDetailFragment calls this from injectDependencies, after getting the component from the
     * shared store.
     */
    fun inject(fragment: CardDetailFragment)
}
