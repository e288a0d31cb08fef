/*
 * Injection interface that the fragment's registry component must implement to fill its fields.
 */
package app.di6

import di.Component2 as BaseComponent

interface TwoStepComponent : BaseComponent {

    fun inject(target: TwoStepAuthorizationFragment)

}
