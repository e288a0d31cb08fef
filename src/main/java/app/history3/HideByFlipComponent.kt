/*
 * Declares the three dependencies this component must expose on top of those inherited from
 * Dependencies.
 */
package app.history3

import app.api.AccountService
import app.storage.ResourceProvider
import app.storage.SystemChanges
import di.Component as Dependencies

internal interface HideByFlipComponent : Dependencies {

    fun dispatcher(): ResourceProvider

    fun getNavigator(): AccountService

    fun flowProvider(): SystemChanges
}
