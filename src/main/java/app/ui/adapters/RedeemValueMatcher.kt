/*
 * Returns true only when the item is a RedeemValue; null yields false.
 */
package app.ui.adapters

import com.landedor.entity.account.RedeemValue

internal object RedeemValueMatcher : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?) = item is RedeemValue
}
