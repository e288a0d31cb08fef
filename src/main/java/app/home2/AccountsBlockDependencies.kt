/*
 * Services a component needs: a HelpCenterService, a HelpCenterCallback and a ResourceProvider,
 * each returned by a getter.
 */
package app.home2

import app.api.HelpCenterService
import helpcenter.HelpCenterCallback
import app.storage.ResourceProvider
import di.Component

interface AccountsBlockDependencies : Component {
    fun getNetworkClient(): HelpCenterService
    fun getPreferences(): HelpCenterCallback
    fun getStorage(): ResourceProvider
}
