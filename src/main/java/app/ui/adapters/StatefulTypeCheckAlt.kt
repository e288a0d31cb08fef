/*
 * Predicate that is true for any Stateful wrapper, whatever its type argument; null gives false.
 */
package app.ui.adapters

import com.landedor.entity.Stateful

class StatefulTypeCheckAlt : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is Stateful<*>
    }
}
