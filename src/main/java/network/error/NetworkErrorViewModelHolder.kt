/*
 * Gives a view model on the given SdkRepository that starts in a failure state with no exception.
 */
package network.error

import app.account.base.BaseViewModel
import api.SdkRepository
import app.identity2.IdentityResult

internal class NetworkErrorViewModelHolder(
    sdkRepository: SdkRepository
) : BaseViewModel(
    sdkRepository
) {
    override fun initialState(): IdentityResult =
        IdentityResult.Failure(null)

}
