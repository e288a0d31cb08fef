/*
 * Matches only DepositDetailHistoryInfoPresentation values, so null and any other type give false.
 */
package app.deposit.detail

import app.deposit.model3.DepositDetailHistoryInfoPresentation

internal object IsHistoryItemPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 is DepositDetailHistoryInfoPresentation
    }
}
