/*
 * Equality callback comparing two Stateful values with their equals method.
 */
package app.terms.ui

import com.landedor.entity.Stateful

object StatefulEqualityFunction : Function2<Stateful<*>, Stateful<*>, Boolean> {
    override fun invoke(stateful1: Stateful<*>, stateful2: Stateful<*>): Boolean {
        return stateful1 == stateful2
    }
}
