/*
 * Looks up a text question's title, description and TextInputLayout by id, null for any absent id.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import landedor.com.R

internal class TextViewHolder(view: View) {
    var title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    var textInput: TextInputLayout? = view.findViewById(R.id.sns_data_text)
}
