// Stand-in for the identity-verification SDK's field view contract (the SDK is a third-party
// verification service that no package registry serves; its callers name it views.FormHolder): a
// questionnaire field gives the view it fills.
package views

import android.view.View

interface FormHolder {
    fun getView(): View
}
