// Stand-in for the identity-verification SDK's field view contract (the SDK is a third-party
// verification service that no package registry serves; its callers name it vy.ViewProvider): a
// questionnaire field gives the view it fills.
package vy

import android.view.View

interface ViewProvider {
    val view: View
}
