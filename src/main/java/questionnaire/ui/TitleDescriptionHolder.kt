/*
 * Display-only form item that shows a title and a description, with link clicks passed to
 * onLinkClick. It carries no input: getValue returns null and validate always returns true.
 */
package questionnaire.ui

import android.view.View
import android.widget.TextView
import questionnaire.QuestionnaireState
import app.ui2.bindChange as setLinkClickListener
import app.ui2.localize as stringFormatterHtml
import app.ui2.formatTitle as updateRequiredField
import landedor.com.R
import views.FormHolder

internal class TitleDescriptionHolder(
    private val state: QuestionnaireState.QuestionnaireStateWithFile,
    private val itemView: View,
    private val onLinkClick: ((String) -> Unit)?,
    private val onValueChanged: (String) -> Unit
) : FormHolder, FormField {

    init {
        // Both lookups allow null, so a layout without either view just skips that part.
        val title = itemView.findViewById<TextView?>(R.id.sns_title)
        val description = itemView.findViewById<TextView?>(R.id.sns_description)
        title?.apply {
            // The title text is passed to updateRequiredField together with state.isFilled.
            text = state.field.title?.stringFormatterHtml(context)?.updateRequiredField(context, state.isFilled)
            setLinkClickListener(listener = onLinkClick)
        }
        description?.apply {
            text = state.field.description?.stringFormatterHtml(context)
            setLinkClickListener(listener = onLinkClick)
            // A blank or missing description hides the view with GONE, so it takes no space.
            visibility = if (state.field.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        description?.visibility = if (state.field.description.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun getKey(): String? = state.key

    override fun getValue(): String? = null

    override fun validate(): Boolean = true

    override fun getView(): View = itemView
}
