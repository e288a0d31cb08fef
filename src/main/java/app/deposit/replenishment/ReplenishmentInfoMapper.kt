package app.deposit.replenishment

import com.landedor.entity.deposit.ReplenishmentInfoEntity
import depositinfo.DepositInfoState
import app.storage.ResourceProvider
import landedor.com.R

class ReplenishmentInfoMapper(val resources: ResourceProvider) {

    fun map(entity: ReplenishmentInfoEntity, name: String): DepositInfoState {
        return DepositInfoState(
            name = name,
            address = entity.address,
            tag = entity.nonce,
            isShowProtocol = !entity.protocol.isNullOrBlank(),
            protocolTip = entity.protocol?.takeIf { !it.isBlank() }?.let {
                resources.getFormattedString(R.string.make_sure_is_protocol_correct, it)
            },
            nonceTip = entity.nonce?.let { resources.getFormattedString(R.string.comment_to_transfer, it) },
            requisites = entity.requisites,
        )
    }
}
