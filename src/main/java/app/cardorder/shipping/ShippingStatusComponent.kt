/*
 * Declares the component that can inject a ShippingOrderStatusFragment.
 */
package app.cardorder.shipping

import di.Component2

interface ShippingStatusComponent : Component2 {
    fun inject(fragment: ShippingOrderStatusFragment)
}
