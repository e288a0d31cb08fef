/*
 * Accepts only AccrualsInfoPresentation instances; null and any other type yield false.
 */
package dorvatia

import presentation.referral.AccrualsInfoPresentation

object StatisticItemCheck : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 is AccrualsInfoPresentation
}
