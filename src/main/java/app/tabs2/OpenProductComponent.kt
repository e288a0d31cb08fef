/*
 * Combines Component2 with the ProductDependencies contract and lets the component inject an
 * OpenProductFragment.
 */
package app.tabs2

import di.Component2
import openproduct.fragment.OpenProductComponent as ProductDependencies

interface OpenProductComponent : Component2, ProductDependencies {

    fun inject(fragment: OpenProductFragment)
}
