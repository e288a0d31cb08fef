/*
 * Accepts an item only when it is a ServiceItem, so null is rejected.
 */
package app.ui.adapters

import com.landedor.entity.ServiceItem

class ServiceItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is ServiceItem
}
