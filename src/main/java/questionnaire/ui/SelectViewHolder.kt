/*
 * Looks up a select question's title, description and dropdown TextInputLayout by id; missing ids
 * give null.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import landedor.com.R

internal class SelectViewHolder(view: View) {
    val title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    val input: TextInputLayout? = view.findViewById(R.id.sns_data_select_dropdown)
}
