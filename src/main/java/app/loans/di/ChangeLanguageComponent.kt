/*
 * Declares a component that can inject a ChangeLanguageFragment, on top of Component2.
 */
package app.loans.di

import di.Component2

interface ChangeLanguageComponent : Component2 {
    fun inject(fragment: ChangeLanguageFragment)
}
