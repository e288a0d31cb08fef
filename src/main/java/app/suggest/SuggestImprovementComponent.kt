/*
 * Component contract whose only member injects the fields of a SuggestImprovementFragment.
 */
package app.suggest

import di.Component2

interface SuggestImprovementComponent : Component2 {
    fun inject(fragment: SuggestImprovementFragment)
}
