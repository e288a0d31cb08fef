/*
 * Looks up the checkbox question's title, description, checkbox container and error views by id;
 * each is null when the layout lacks that id.
 */
package questionnaire.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import landedor.com.R

internal class CheckboxViewHolder(view: View) {
    var title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    val checkboxContainer: LinearLayout? = view.findViewById(R.id.sns_checkbox_multiselect)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
}
