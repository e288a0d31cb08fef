/*
 * Requires a component to expose five dependencies, typed WalletActions, SystemChanges,
 * ResourceProvider, UserApi and LoanTextsService respectively.
 */
package app.camera

import app.api.LoanTextsService
import app.api.UserApi
import app.storage.ResourceProvider
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component

interface LoanFeatureState : Component {
    val navigator: WalletActions
    val flowProvider: SystemChanges
    val dispatcher: ResourceProvider
    val effects: UserApi
    val loanRouter: LoanTextsService
}
