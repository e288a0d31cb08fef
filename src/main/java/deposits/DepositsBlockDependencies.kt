/*
 * Component contract supplying the deposits block's collaborators: resources, refresh signals,
 * feature-flag resolver, wallet actions and the deposit service.
 */
package deposits

import app.api.DepositService
import app.storage.ResourceProvider
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component
import feature.model.FeatureResolver

interface DepositsBlockDependencies : Component {
    fun dispatcher(): ResourceProvider
    fun flowProvider(): SystemChanges
    fun resources(): FeatureResolver
    fun navigator(): WalletActions
    fun getDepositsRepository(): DepositService
}
