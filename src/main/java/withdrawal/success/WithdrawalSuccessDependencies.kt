/*
 * Lists what the withdrawal success screen's component needs from its parent scope: a router and a
 * SystemChanges.
 */
package withdrawal.success

import app.storage.SystemChanges
import di.Component as Dependencies
import com.github.terrakok.cicerone.Router

interface WithdrawalSuccessDependencies : Dependencies {

    val router: Router

    val navigator: SystemChanges
}
