/*
 * Declares a component whose only member injects a FiatRepInfoFragment.
 */
package app.inject.sheet

import di.Component2

interface SurveyComponent : Component2 {

    fun inject(fragment: FiatRepInfoFragment)
}
