package app.account.mapper

import com.landedor.entity.account.AccountNetwork
import models.AccountModel

class AccountNetworkMapper {

    /**
     * The caller's index i becomes sortKey. crypto and blocked count as true only when above
     * zero, and isHidden always starts false.
     */
    fun toAccountItem(
        network: AccountNetwork,
        i: Int
    ): AccountModel {
        return AccountModel(
            accountId = network.account,
            title = network.name,
            currency = network.currency,
            isCrypto = network.crypto > 0,
            balance = network.balance,
            available = network.available,
            overdraft = network.overdraft,
            used = network.used,
            blocked = network.blocked > 0,
            isHidden = false,
            address = network.address,
            equivalent = network.equivalent,
            sortKey = i
        )
    }
}
