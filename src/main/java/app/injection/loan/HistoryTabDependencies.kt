/*
 * Component contract that exposes SystemChanges, StoryApi and WalletActions instances to its
 * consumers.
 */
package app.injection.loan

import app.api.StoryApi
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component

interface HistoryTabDependencies : Component {

    val scope: SystemChanges

    val router: StoryApi

    val store: WalletActions
}
