/*
 * Merges four dependency contracts; navigator and errorMapper share names and types across them,
 * so one property satisfies each.
 */
package app.profile.contract

import app.dashboard.PasswordResetDependencies
import app.terms.ui.LoggedOutFlowFragment
import di.Component2

interface ProfileView : Component2, StateHolder, ProfileDependencies, ProfileStateDependencies, PasswordResetDependencies {
    fun attachView(fragment: LoggedOutFlowFragment)
}
