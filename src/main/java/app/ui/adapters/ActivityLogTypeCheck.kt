/*
 * Predicate that reports whether an adapter item is an ActivityLogPresentation; null or any other
 * value yields false.
 */
package app.ui.adapters

import com.landedor.entity.user.ActivityLogPresentation

class ActivityLogTypeCheck : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return item is ActivityLogPresentation
    }
}
