/*
 * Component2 contract whose single accept method takes a LoginFragment.
 */
package app.profile.contract

import app.login.LoginFragment
import di.Component2

interface SurveyEffectSink : Component2 {
    fun accept(fragment: LoginFragment)
}
