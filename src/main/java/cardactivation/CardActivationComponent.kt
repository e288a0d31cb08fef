package cardactivation

import component.BaseComponent

/**
 * Card activation scope component, adding one activate call taking a ProfileComponent.
 */
interface CardActivationComponent : BaseComponent {

    fun activate(profile: ProfileComponent)

}
