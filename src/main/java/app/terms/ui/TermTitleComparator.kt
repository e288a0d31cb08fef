/*
 * Orders Stateful entries by their Term item's title; a non-Term item throws ClassCastException.
 */
package app.terms.ui

import com.landedor.entity.Stateful
import com.landedor.entity.Term

internal object TermTitleComparator : (Stateful<*>, Stateful<*>) -> Int {
    override fun invoke(a: Stateful<*>, b: Stateful<*>): Int {
        return compareValues((a.item as Term).title, (b.item as Term).title)
    }
}
