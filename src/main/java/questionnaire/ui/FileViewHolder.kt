/*
 * Looks up a file question's title and description as SNSTextView, plus its file container and
 * error view, each null if the id is absent.
 */
package questionnaire.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSTextView
import landedor.com.R

internal class FileViewHolder(view: View) {
    var title: SNSTextView? = view.findViewById(R.id.sns_title)
    var description: SNSTextView? = view.findViewById(R.id.sns_description)
    var fileContainer: LinearLayout? = view.findViewById(R.id.sns_data_file)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
}
