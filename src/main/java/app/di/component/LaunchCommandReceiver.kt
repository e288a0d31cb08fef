/*
 * Declares a component that accepts a SearchHelpCenterFragment for injection.
 */
package app.di.component

import di.Component2
import helpcenter2.SearchHelpCenterFragment

interface LaunchCommandReceiver : Component2 {
    fun accept(fragment: SearchHelpCenterFragment)
}
