package app.cardorder.shipping

import di.Component

/**
 * The fragment casts the registry's component to this type before injecting itself.
 */
interface ShippingStatusComponent : Component {
    fun inject(fragment: ShippingOrderStatusFragment)
}
