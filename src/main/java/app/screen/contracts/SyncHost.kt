/*
 * Requires an AppComponent to expose five values: the session store, a ResourceProvider, an
 * AccountService, a CardService and StoryApi.
 */
package app.screen.contracts

import app.api.AccountService
import app.api.CardService
import app.api.StoryApi
import app.storage.ResourceProvider
import app.storage.SessionStore
import di.AppComponent

interface SyncHost : AppComponent {
    val session: SessionStore
    val resourceProvider: ResourceProvider
    val accountService: AccountService
    val cardService: CardService
    val storyApi: StoryApi
}
