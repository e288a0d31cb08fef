/*
 * Fills a PrideZaFragment's injected fields; injectDependencies obtains it from ServiceRegistry.
 */
package prideZa

import di.Component2

interface PrideZaInjector : Component2 {
    fun inject(target: PrideZaFragment)
}
