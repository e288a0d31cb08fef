/*
 * Scoped component that injects the deposits list fragment.
 */
package deposits2.di

import deposits2.DepositsFragment
import di.Component2

interface DepositsComponent : Component2 {
    fun inject(fragment: DepositsFragment)
}
