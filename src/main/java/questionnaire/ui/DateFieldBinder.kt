/*
 * Binds one questionnaire date item to its view. The constructor fills the title and description,
 * sets the hint and adds a watcher. validate marks the input. bindValue and collectValue convert
 * between the stored yyyy-MM-dd text and the date shown in the device locale. Both directions go
 * through the same two formats held on the binder.
 */
package questionnaire.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.form.Questionnaire
import app.form.getItemValue
import app.form.setItemValue
import app.ui.input.StepState
import app.ui.input.setStepState
import questionnaire.QuestionnaireState
import questionnaire.validate
import app.ui2.formatTitle
import app.ui2.formatText as resolveText
import app.ui2.bindChange as setLinkClickListener
import vy.ViewProvider as Validatable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

internal class DateFieldBinder(

    private val item: QuestionnaireState.QuestionnaireStateCheckbox,

    override val view: View,

    private val onChange: ((String) -> Unit)?,

    private val onTextChange: (String?) -> Unit

) : Validatable, FormField, ValueBinder {

    override fun getKey(): String? = item.key

    override fun getValue(): String? = item.field.id

    /**
     * Display format for the default locale, fixed when the binder is built. collectValue parses
     * what the user typed with it, and input it cannot parse is cleared.
     */
    private val dateFormat = DateFormat.getDateInstance()
    /**
     * Locale.US keeps the stored digits the same whatever the device locale is.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private val holder = DateFieldHolder(view)

    init {
        holder.titleView?.let {
            val text = item.field.title?.let { v -> resolveText(v, it.context).formatTitle(it.context, item.isFilled) }
            it.text = text
            it.setLinkClickListener(onChange)
        }
        holder.descriptionView?.let {
            it.text = item.field.description?.let a@{ v -> return@a resolveText(v, it.context) }
            it.setLinkClickListener(onChange)
            // Hidden when the description is null or blank.
            it.visibility = item.field.description?.let a@{ v -> return@a if (v.isBlank()) View.GONE else View.VISIBLE }
                ?: View.GONE
        }
        holder.dateLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Reports the field id, not the text, on every change. This includes the clearing
                // done in collectValue.
                onTextChange.invoke(item.field.id)
            }
        })
        holder.dateLayout?.editText?.hint = item.field.placeholder

        holder.dateLayout?.setDateFormatter(dateFormat)
    }

    override fun validate(): Boolean {
        holder.dateLayout?.error = validate(item, view.context, holder.dateLayout?.editText?.text?.toString())
        // Elvis binds tighter than &&, so a field whose required is null or false never fails
        // here. That holds even when an error message was set and shown.
        val hasError = item.field.required ?: false && !holder.dateLayout?.error.isNullOrEmpty()
        holder.dateLayout?.setStepState(if (hasError) StepState.REJECTED else StepState.INIT)
        return !hasError
    }

    override fun bindValue(questionnaire: Questionnaire) {
        // Stored values use the ISO form; the field shows them in the locale format.
        val itemValue = getItemValue(questionnaire, item.key, item.field.id)
        itemValue?.let {
            // A stored value that is not yyyy-MM-dd leaves bindValue through return, so the field
            // keeps what it already shows.
            val d = runCatching { isoFormat.parse(itemValue) }.getOrNull() ?: return
            holder.dateLayout?.editText?.setText(dateFormat.format(d))
        }
    }

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        val s = holder.dateLayout?.editText?.text?.toString() ?: return questionnaire
        return try {
            // Blank input writes nothing, so any value already stored for the item stays.
            if (s.isNotBlank()) {
                val dateTime = dateFormat.parse(s) ?: return questionnaire
                val isoValue = isoFormat.format(dateTime) //YYYY-MM-DD
                setItemValue(questionnaire, item.key, item.field.id, isoValue)
                questionnaire
            } else {
                questionnaire
            }
        } catch (e: Exception) {
            // On a parse failure the input is cleared and the questionnaire is returned without a
            // new value.
            holder.dateLayout?.editText?.setText(null)
            questionnaire
        }
    }
}
