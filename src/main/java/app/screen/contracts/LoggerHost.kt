/*
 * Requires an AppComponent to expose a ResourceProvider and a DepositService.
 */
package app.screen.contracts

import app.api.DepositService
import app.storage.ResourceProvider
import di.AppComponent

interface LoggerHost : AppComponent {
    val resourceProvider: ResourceProvider
    val depositService: DepositService
}
