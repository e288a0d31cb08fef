/*
 * Matches any Stateful model whatever its type argument, because the generic type is erased at
 * runtime.
 */
package app.ui.adapters

import com.landedor.entity.Stateful

class StatefulItemPredicate : (Any) -> Boolean {
    override fun invoke(model: Any): Boolean = model is Stateful<*>
}
