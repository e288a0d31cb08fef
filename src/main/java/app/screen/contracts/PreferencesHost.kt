/*
 * Requires a Component to expose the session store and AccountPresenter. PreferencesReader
 * declares the same pair.
 */
package app.screen.contracts

import app.account.model.AccountPresenter
import app.storage.SessionStore
import di.Component

interface PreferencesHost : Component {
    val session: SessionStore
    val accountPresenter: AccountPresenter
}
