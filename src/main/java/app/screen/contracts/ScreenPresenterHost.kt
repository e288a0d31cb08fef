/*
 * Requires a Component to expose five values: a MediaPrefetcher, an ErrorHandler, SystemChanges,
 * StoryApi and an AddressStore.
 */
package app.screen.contracts

import app.address.AddressStore
import app.api.StoryApi
import app.dialog.ErrorHandler
import app.storage.SystemChanges
import di.Component
import media.prefetch.MediaPrefetcher

interface ScreenPresenterHost : Component {
    val mediaPrefetcher: MediaPrefetcher
    val errorHandler: ErrorHandler
    val systemChanges: SystemChanges
    val storyApi: StoryApi
    val addressStore: AddressStore
}
