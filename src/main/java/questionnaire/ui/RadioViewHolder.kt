/*
 * Looks up a radio question's SNSTextView title and description, its RadioGroup and its error view
 * by id; each is null when absent from the layout.
 */
package questionnaire.ui

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSTextView
import landedor.com.R

internal class RadioViewHolder(view: View) {
    var title: SNSTextView? = view.findViewById(R.id.sns_title)
    var description: SNSTextView? = view.findViewById(R.id.sns_description)
    val radioGroup: RadioGroup? = view.findViewById(R.id.sns_radiogroup)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
}
