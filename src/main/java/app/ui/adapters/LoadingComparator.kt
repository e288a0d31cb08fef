/*
 * Treats two Loadable values as matching when their loading flags agree, whatever their items are.
 */
package app.ui.adapters

import com.landedor.entity.Loadable

object LoadingComparator : (Loadable<*>, Loadable<*>) -> Boolean {
    override fun invoke(p1: Loadable<*>, p2: Loadable<*>) = p1.isLoading == p2.isLoading
}
