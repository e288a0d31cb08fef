/*
 * Looks up a text-area question's title, description and TextInputLayout by id; each is null when
 * the layout lacks it.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import landedor.com.R

internal class TextAreaViewHolder(view: View) {
    var title: TextView? = view.findViewById(R.id.sns_title)
    var description: TextView? = view.findViewById(R.id.sns_description)
    var textAreaInput: TextInputLayout? = view.findViewById(R.id.sns_data_textarea)
}
