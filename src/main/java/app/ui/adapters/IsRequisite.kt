/*
 * Returns a plain Boolean: true only for a Requisite item.
 */
package app.ui.adapters

import com.landedor.entity.Requisite

class IsRequisite : (Any?) -> Boolean {
    override operator fun invoke(
        item: Any?
    ): Boolean =     item is Requisite
}
