/*
 * Returns true only for SimpleField instances; null and other values give false.
 */
package app.ui.adapters

import com.landedor.entity.SimpleField

class SimpleFieldPredicate : Function1<Any?, Boolean> {
    override operator fun invoke(p1: Any?): Boolean {
        return p1 is SimpleField
    }
}
