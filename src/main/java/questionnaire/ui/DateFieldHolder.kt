/*
 * Caches the title, description and date input found by id in the given view; a missing id leaves
 * that field null.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSDateInputLayout
import landedor.com.R

class DateFieldHolder(view: View) {
    var titleView: TextView? = view.findViewById(R.id.sns_title)
    var descriptionView: TextView? = view.findViewById(R.id.sns_description)
    var dateLayout: SNSDateInputLayout? = view.findViewById(R.id.sns_data_date)
}
