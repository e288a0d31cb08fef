/*
 * A smaller value set, where limits has the same AccountService type as accountLimits in
 * WithdrawScreenData.
 */
package app.withdraw

import app.api.AccountService
import app.dialog.ErrorHandler
import com.landedor.entity.enums.QrLinkData
import di.Component
import app.redeem.RedeemContract

interface WithdrawSource : Component {
    val provider: RedeemContract
    val withdrawal: QrLinkData.Withdrawal?
    val account: ErrorHandler
    val limits: AccountService
}
