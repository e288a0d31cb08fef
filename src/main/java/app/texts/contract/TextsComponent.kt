/*
 * Extends Component with six accessors returning an ErrorHandler, SessionStore, ResourceProvider,
 * UserApi, ScreenView and StoryApi, with no required call order.
 */
package app.texts.contract

import app.api.StoryApi
import app.api.UserApi
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.view2.ScreenView
import di.Component

interface TextsComponent : Component {
    fun getNavigator(): ErrorHandler
    fun getPaymentRouter(): SessionStore
    fun getRouter(): ResourceProvider
    fun getApi(): UserApi
    fun getPreferences(): ScreenView
    fun getDispatchers(): StoryApi
}
