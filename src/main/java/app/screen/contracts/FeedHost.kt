/*
 * Requires an AppComponent to expose the session store and a JetApi.
 */
package app.screen.contracts

import app.api.JetApi
import app.storage.SessionStore
import di.AppComponent

interface FeedHost : AppComponent {
    val session: SessionStore
    val jetApi: JetApi
}
