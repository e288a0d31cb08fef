/*
 * Supplies a FilterState, an ErrorHandler and an AccountService as dependencies for a DI
 * component.
 */
package app.telberel.components

import app.api.AccountService
import app.dialog.ErrorHandler
import app.storage.FilterState
import di.Component

interface DetailsComponentProvider : Component {

    fun getDetailsState(): FilterState

    fun getJetProperties(): ErrorHandler

    fun getDetailsRepository(): AccountService

}
