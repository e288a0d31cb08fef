/*
 * Turns a replenishment entity and a currency name into presentation state, resolving the
 * user-facing warning and comment text through the resource provider.
 */
package app.deposit.replenishment

import com.landedor.entity.deposit.ReplenishmentInfoEntity
import com.landedor.replenishment.ReplenishmentInfoPresentation as DepositInfoState
import app.storage.ResourceProvider
import landedor.com.R

class ReplenishmentInfoMapper(val resources: ResourceProvider) {

    fun map(entity: ReplenishmentInfoEntity, name: String): DepositInfoState {
        // A null or blank protocol gives showWarning false and a null warningMessage, so the two
        // always agree. A null nonce gives a null comment, but a blank nonce is still formatted.
        return DepositInfoState(
            currency = name,
            address = entity.address,
            nonce = entity.nonce,
            showWarning = !entity.protocol.isNullOrBlank(),
            warningMessage = entity.protocol?.takeIf { !it.isBlank() }?.let {
                resources.getFormattedString(R.string.make_sure_is_protocol_correct, it)
            },
            comment = entity.nonce?.let { resources.getFormattedString(R.string.comment_to_transfer, it) },
            requisites = entity.requisites,
        )
    }
}
