/*
 * Safe-casts a view to a field view, returning null for any other view.
 */
package app.applicant

import android.view.View
import app.ui.input.BaseApplicantDataFieldView

object FieldViewCaster : (View) -> BaseApplicantDataFieldView? {
    override fun invoke(view: View): BaseApplicantDataFieldView? {
        return view as? BaseApplicantDataFieldView
    }
}
