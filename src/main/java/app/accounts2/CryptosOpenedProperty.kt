/*
 * Reads isCryptosOpened so only that field is watched.
 */
package app.accounts2

import app.accounts2.AccountsBlockFeature.State as State2

internal object CryptosOpenedProperty : (State2) -> Boolean {
    override fun invoke(state: State2) = state.isCryptosOpened
}
