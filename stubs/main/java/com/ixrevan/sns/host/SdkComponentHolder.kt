// Stand-in for the identity-verification SDK's host contract (the SDK is a third-party verification
// service that no package registry serves): the activity that runs the SDK's screens hands them the
// session's service locator.
package host

import ui.ErrorRepository

interface SdkComponentHolder {
    fun sdkComponent(): ErrorRepository
}
