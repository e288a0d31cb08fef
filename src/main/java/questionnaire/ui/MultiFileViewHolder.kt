/*
 * Looks up a multi-file question's title, description, file container and error view by id; any
 * missing id leaves null.
 */
package questionnaire.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import landedor.com.R

internal class MultiFileViewHolder(view: View) {
    var title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    var fileContainer: LinearLayout? = view.findViewById(R.id.sns_data_multifile)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
}
