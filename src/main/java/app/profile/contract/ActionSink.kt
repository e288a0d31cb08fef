/*
 * Component2 contract whose single accept method takes a LoggedOutFragment.
 */
package app.profile.contract

import app.terms.ui.LoggedOutFragment
import di.Component2

interface ActionSink : Component2 {
    fun accept(fragment: LoggedOutFragment)
}
