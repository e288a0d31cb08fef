package withdrawal.success

import app.storage.SystemChanges
import recycler.Dependencies
import navigation.Router

/**
 * What the success sheet needs: provider and navigator.
 */
interface WithdrawalSuccessDependencies : Dependencies {

    val provider: Router

    val navigator: SystemChanges
}
