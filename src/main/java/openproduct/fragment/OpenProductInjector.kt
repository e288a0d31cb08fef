/*
 * Declares the injector that OpenProductFragment.inject() gets from ServiceRegistry and calls.
 */
package openproduct.fragment

import di.Component2

interface OpenProductInjector : Component2 {
    fun inject(fragment: OpenProductFragment)
}
