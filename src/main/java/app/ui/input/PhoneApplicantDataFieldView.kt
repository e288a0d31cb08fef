package app.ui.input

import android.content.Context
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import landedor.com.R

/**
 * The phone field of the applicant-data form: a text input with the chosen country's flag.
 */
class PhoneApplicantDataFieldView(context: Context) : TextInputFieldView(context) {

    override val layoutId: Int
        get() = R.layout.sns_view_applicant_data_field_phone

    val phoneInputLayout: SNSFlaggedInputLayout
        get() = inputLayout as SNSFlaggedInputLayout
}
