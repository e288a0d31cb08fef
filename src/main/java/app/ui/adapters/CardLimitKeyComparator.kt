/*
 * Reports two card limit items as the same item when their keys are equal.
 */
package app.ui.adapters

import com.landedor.entity.CardLimitPresentation

object CardLimitKeyComparator : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as CardLimitPresentation).key == (p2 as CardLimitPresentation).key
    }
}
