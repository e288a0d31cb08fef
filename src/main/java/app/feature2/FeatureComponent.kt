/*
 * Dependency contract extending Component, through which feature2 code obtains its scope provider,
 * error handling, resources, user API and screen view.
 */
package app.feature2

import app.api.UserApi
import app.common.ui.ScopeProvider
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import app.view2.ScreenView
import di.Component

interface FeatureComponent : Component {
    fun getScopeProvider(): ScopeProvider

    val errorHandler: ErrorHandler

    val resourceProvider: ResourceProvider

    fun getApi(): UserApi

    fun getScreenView(): ScreenView
}
