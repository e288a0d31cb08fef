/*
 * Declares the same two members as PreferencesHost: the session store and AccountPresenter, on a
 * Component.
 */
package app.screen.contracts

import app.account.model.AccountPresenter
import app.storage.SessionStore
import di.Component

interface PreferencesReader : Component {
    val session: SessionStore
    val accountPresenter: AccountPresenter
}
