/*
 * True for any Stateful instance whatever its type argument, otherwise false.
 */
package app.ui.adapters

import com.landedor.entity.Stateful

class StatefulPredicate2 : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return p1 is Stateful<*>
    }
}
