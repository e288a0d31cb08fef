package cardactivation

import di.Component2

/**
 * Card activation scope component, adding one inject call taking the screen.
 */
interface CardActivationComponent : Component2 {

    fun inject(fragment: CardActivationFragment)

}
