package app.home.di

import app.screen.contracts.AppHost
import app.wallet2.WalletActions
import di.Component

/**
 * What the home tab hands to its start screen: the app host and the wallet actions running over
 * the tab's own router.
 */
interface HomeDependencies : Component {
    val host: AppHost
    val walletActions: WalletActions
}
