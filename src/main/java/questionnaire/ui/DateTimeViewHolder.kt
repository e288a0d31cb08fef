/*
 * Looks up the date-time question's title, description and SNSDateTimeInputLayout by id, each null
 * when the layout lacks that id.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout
import landedor.com.R

internal class DateTimeViewHolder(view: View) {
    var title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    var dateTimeInput: SNSDateTimeInputLayout? = view.findViewById(R.id.sns_data_datetime)
}
