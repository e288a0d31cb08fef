package app.screen.contracts

import app.api.CyneRaApi
import app.storage.ResourceProvider
import di.AppComponent

/**
 * Only contract here that exposes CyneRaApi, paired with the resource provider.
 */
interface FeedStoreHost : AppComponent {
    val cyneRaApi: CyneRaApi
    val resourceProvider: ResourceProvider
}
