/*
 * Requires an AppComponent to expose the session store and a FeatureResolver named config.
 */
package app.screen.contracts

import app.storage.SessionStore
import di.AppComponent
import feature.model.FeatureResolver

interface ConfigStoreHost : AppComponent {
    val session: SessionStore
    val config: FeatureResolver
}
