/*
 * Contract that combines dependency, host, storage and scope roles with showing the profile from
 * the main fragment.
 */
package profile

import app.main.MainFragment
import app.screen.contracts.AppHost
import app.screen.contracts.HostScope
import app.screen.contracts.StorageHost
import di.Component2

interface ProfileRouter: Component2, AppHost, StorageHost, HostScope {
    fun showProfile(fragment: MainFragment)
}
