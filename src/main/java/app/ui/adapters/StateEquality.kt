/*
 * Compares two Stateful wrappers with equals, whatever their wrapped types.
 */
package app.ui.adapters

import com.landedor.entity.Stateful

internal object StateEquality : Function2<Stateful<*>, Stateful<*>, Boolean> {
    override operator fun invoke(
        first: Stateful<*>,
        second: Stateful<*>
    ) = first == second
}
