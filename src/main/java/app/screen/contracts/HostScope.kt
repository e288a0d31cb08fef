package app.screen.contracts

import app.storage.SessionStore
import di.AppComponent
import feature.model.FeatureResolver

/**
 * Declares the same two members as ConfigStoreHost: the session store and a FeatureResolver named
 * config.
 */
interface HostScope : AppComponent {
    val session: SessionStore
    val config: FeatureResolver
}
