/*
 * Dependency contract for the purchase module, exposing an ErrorHandler, a UserApi and a
 * ScreenView through getters.
 */
package purchase.api

import app.api.UserApi
import app.dialog.ErrorHandler
import app.view2.ScreenView
import di.Component

interface PurchaseDependencies : Component {

  fun getNavigator(): ErrorHandler

  fun getApi(): UserApi

  fun getPreferences(): ScreenView

}
