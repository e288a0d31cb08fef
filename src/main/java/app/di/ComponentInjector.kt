/*
 * Declares a Component2 that can inject dependencies into a DepositsFragment.
 */
package app.di

import deposits2.DepositsFragment
import di.Component2

interface ComponentInjector : Component2 {
    fun inject(fragment: DepositsFragment)
}
