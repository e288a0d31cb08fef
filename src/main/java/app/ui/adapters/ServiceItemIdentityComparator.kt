package app.ui.adapters

import com.landedor.entity.ServiceItem

// Compares service items by reference, not by content.
internal object ServiceItemIdentityComparator : (ServiceItem, ServiceItem) -> Boolean {
    /**
     * Two distinct instances with identical content still count as different.
     */
    override fun invoke(oldItem: ServiceItem, newItem: ServiceItem): Boolean = oldItem === newItem
}
