/*
 * Requires an AppComponent to expose a ResourceProvider and a HelpCenterService.
 */
package app.screen.contracts

import app.api.HelpCenterService
import app.storage.ResourceProvider
import di.AppComponent

interface SearchHost : AppComponent {
    val resourceProvider: ResourceProvider
    val helpCenterService: HelpCenterService
}
