package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import landedor.com.R

/**
 * Views for a phone question; input is null when sns_phone is absent.
 */
internal class PhoneViewHolder(view: View) {
    var title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    var input: SNSFlaggedInputLayout? = view.findViewById(R.id.sns_phone)
}
