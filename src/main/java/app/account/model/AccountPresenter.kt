/*
 * Extends BaseAccountPresenter with three observe calls that each return a Destination, one taking
 * a SaveMode.
 */
package app.account.model

import app.nav.Destination
import feature.model.SaveMode

interface AccountPresenter : BaseAccountPresenter {
    fun observeAccounts(): Destination
    fun observeBalance(): Destination
    fun observeByCurrency(mode: SaveMode): Destination
}
