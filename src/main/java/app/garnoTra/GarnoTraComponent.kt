package app.garnoTra

import di.Component2 as ScopedComponent

/**
 * Built from GarnoTraDependencies and cached in ComponentStore under the fragment's key.
 */
interface GarnoTraComponent : ScopedComponent {

    fun inject(target: GarnoTraFragment)
}
