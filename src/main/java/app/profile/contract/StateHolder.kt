/*
 * Declares one navigator property, typed LoginViewModel, for components that expose it.
 */
package app.profile.contract

import di.Component
import app.login.LoginViewModel

interface StateHolder : Component {
    val navigator: LoginViewModel
}
