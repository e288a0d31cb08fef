/*
 * Requires an AppComponent to expose the session store, a ResourceProvider, an AccountService and
 * a FeatureResolver named config.
 */
package app.screen.contracts

import app.api.AccountService
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.AppComponent
import feature.model.FeatureResolver

interface ThemeHost : AppComponent {
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val config: FeatureResolver
}
