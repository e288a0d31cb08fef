package network.error

import app.account.base.BaseViewModel
import api.SdkRepository
import app.identity2.IdentityResult

internal class NetworkErrorViewModelHolder(
    sdkRepository: SdkRepository
) : BaseViewModel<IdentityResult>(
    sdkRepository
) {
    /**
     * Starts as a failure with no exception attached.
     */
    override fun createInitialState(): IdentityResult =
        IdentityResult.Failure(null)

}
