/*
 * When called with a redeem value, it forwards the value to sendRedeem with this handler's fixed
 * type and the value's own currency as the last fallback.
 */
package withdrawal

import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue

class RedeemValueHandler(
    private val fm: WithdrawalMethodsFragment,
    private val type: RedeemType
): (RedeemValue) -> Unit {
    override fun invoke(value: RedeemValue) {
        fm.sendRedeem(value, type, cur = value.cur)
    }
}
