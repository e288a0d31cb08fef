/*
 * Reads the redeem, which may be null, from the withdrawal methods state for a field watcher.
 */
package withdrawal

import com.landedor.entity.account.Redeem

internal val RedeemProperty: (WithdrawalMethodsFeature.State2) -> Redeem? get() = { it.redeem }
