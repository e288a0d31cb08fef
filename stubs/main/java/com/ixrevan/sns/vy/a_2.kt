// Stand-in for the identity-verification SDK's field view contract (the SDK is a third-party
// verification service that no package registry serves; its callers name it vy.a_2): a questionnaire
// field gives the view it fills.
package vy

import android.view.View

interface a_2 {
    fun getRootView(): View
}
