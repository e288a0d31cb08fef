package app.garnoTra

import recycler.ScopedComponent

/**
 * Built from GarnoTraDependencies and cached in ComponentStore under the fragment's key.
 */
interface GarnoTraComponent : ScopedComponent {

    fun inject(target: GarnoTraFragment)
}
