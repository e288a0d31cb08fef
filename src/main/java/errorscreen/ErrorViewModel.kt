/*
 * Error-screen view model whose initial state is an IdentityResult.Error with no exception
 * attached.
 */
package errorscreen

import api.SdkRepository
import app.account.base.BaseViewModel
import app.identity2.IdentityResult

class ErrorViewModel(
    sdkRepository: SdkRepository
) : BaseViewModel(sdkRepository) {

    override fun initialState(): IdentityResult {
        return IdentityResult.Error(null)
    }
}
