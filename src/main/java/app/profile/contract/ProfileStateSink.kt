/*
 * Component2 contract whose single accept method takes a RegisterFragment.
 */
package app.profile.contract

import di.Component2
import register.RegisterFragment

interface ProfileStateSink : Component2 {
    fun accept(fragment: RegisterFragment)
}
