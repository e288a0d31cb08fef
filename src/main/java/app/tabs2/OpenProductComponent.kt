package app.tabs2

import app.product.ProductDependencies
import di.Component

/**
 * Also implements ProductDependencies, so the component itself can be passed wherever those are
 * required.
 */
interface OpenProductComponent : Component, ProductDependencies {

    fun inject(fragment: OpenProductFragment)
}
