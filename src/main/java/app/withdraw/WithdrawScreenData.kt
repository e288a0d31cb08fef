/*
 * Declares the values a withdraw component supplies. provider, withdrawal and account match
 * WithdrawSource in name and type, so WithdrawScreen implementers provide each of them once.
 */
package app.withdraw

import app.api.AccountService
import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.SessionStore
import com.landedor.entity.enums.QrLinkData
import di.Component
import app.redeem.RedeemContract

interface WithdrawScreenData : Component {
    val accountLimits: AccountService
    val provider: RedeemContract
    val withdrawal: QrLinkData.Withdrawal?
    val account: ErrorHandler
    val preferences: SessionStore
    val userProfile: UserApi
}
