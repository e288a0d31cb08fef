/*
 * Matches two Loadable values by the id of their RequisiteSmall items; both items must be
 * RequisiteSmall or the cast throws.
 */
package app.ui.adapters

import com.landedor.entity.Loadable
import com.landedor.entity.withdrawal.RequisiteSmall

object RequisiteIdComparator : (Loadable<*>, Loadable<*>) -> Boolean {
    override fun invoke(p1: Loadable<*>, p2: Loadable<*>) =
        (p1.item as RequisiteSmall).id == (p2.item as RequisiteSmall).id
}
