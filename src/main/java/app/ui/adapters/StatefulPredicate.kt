/*
 * Accepts a model exactly when it is a Stateful of any type argument; every other non-null value
 * is rejected.
 */
package app.ui.adapters

import com.landedor.entity.Stateful

class StatefulPredicate : (Any) -> Boolean {
    override fun invoke(model: Any): Boolean = model is Stateful<*>
}
