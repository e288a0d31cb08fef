/*
 * Injects dependencies into AdditionalJetPropertiesFragment, which gets it from ServiceRegistry.
 */
package app.telberel.flightdetails

import di.Component2

interface AdditionalPropertiesComponent : Component2 {

    fun inject(fragment: AdditionalJetPropertiesFragment)

}
