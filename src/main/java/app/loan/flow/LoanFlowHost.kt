/*
 * Merges Component2, LoanFlowDependencies and six host and account-detail interfaces into one
 * type, so a single object serves all of them, and adds inject for a HomeTabFragment.
 */
package app.loan.flow

import app.accountdetail.DetailAccountDependencies
import app.accountdetail.DetailAccountSubDependencies
import app.screen.contracts.ImageStoreHost
import app.screen.contracts.LoggerHost
import app.screen.contracts.SessionHost
import app.screen.contracts.TrackerHost
import di.Component2
import app.home.HomeTabFragment

interface LoanFlowHost : Component2,
    LoanFlowDependencies,
    TrackerHost,
    DetailAccountSubDependencies,
    SessionHost,
    DetailAccountDependencies,
    ImageStoreHost,
    LoggerHost {
    fun inject(fragment: HomeTabFragment)
}
