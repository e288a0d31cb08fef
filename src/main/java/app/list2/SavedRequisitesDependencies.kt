/*
 * Services looked up from a ServiceProvider: an ErrorHandler and a UserApi.
 */
package app.list2

import app.api.UserApi
import app.dialog.ErrorHandler
import di.Component

interface SavedRequisitesDependencies : Component {
    fun getNavigator(): ErrorHandler

    fun getResourceProvider(): UserApi
}
