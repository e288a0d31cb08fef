/*
 * Binds one questionnaire date-and-time item to its view. The constructor sets up the title,
 * description, hint and a watcher that reports the field id through onTextChange. validate marks
 * the input. bindValue and collectValue move values between the stored yyyy-MM-dd'T'HH:mm text and
 * the locale date-time display. bindValue always overwrites the field, even when nothing usable is
 * stored.
 */
package questionnaire.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout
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

internal class DateTimeFieldBinder(

    private val item: QuestionnaireState.QuestionnaireStateDate,

    override val view: View,

    private val onChange: ((String) -> Unit)?,

    private val onTextChange: (String?) -> Unit

) : Validatable, FormField, ValueBinder {

    override fun getKey(): String? = item.key

    override fun getValue(): String? = item.field.id

    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormat = DateFormat.getDateTimeInstance()

    @SuppressLint("SimpleDateFormat")
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")

    private val holder = DateTimeViewHolder(view)

    init {
        holder.title?.let {
            val text = item.field.title?.let { v -> resolveText(v, it.context).formatTitle(it.context, item.isFilled) }
            it.text = text
            it.setLinkClickListener(onChange)
        }
        holder.description?.let {
            it.text = item.field.description?.let a@{ v -> return@a resolveText(v, it.context) }
            it.setLinkClickListener(onChange)
            it.visibility = item.field.description?.let a@{ v -> return@a if (v.isBlank()) View.GONE else View.VISIBLE }
                ?: View.GONE
        }
        holder.dateTimeInput?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onTextChange.invoke(item.field.id)
            }
        })
        holder.dateTimeInput?.editText?.hint = item.field.placeholder

        holder.dateTimeInput?.setDateFormatter(dateTimeFormat)
    }

    override fun validate(): Boolean {
        holder.dateTimeInput?.error = validate(item, view.context, holder.dateTimeInput?.editText?.text?.toString())
        // Read as (required ?: false) && ..., so only a field marked required can fail, whatever
        // error text validate returned.
        val hasError = item.field.required ?: false && !holder.dateTimeInput?.error.isNullOrEmpty()
        holder.dateTimeInput?.setStepState(if (hasError) StepState.REJECTED else StepState.INIT)
        return !hasError
    }

    override fun bindValue(questionnaire: Questionnaire) {
        // Stored values use the ISO form; the field shows them in the locale format.
        val itemValue = getItemValue(questionnaire, item.key, item.field.id)
        // A null, blank or unparseable stored value clears the field. That also fires the watcher
        // and so calls onTextChange.
        holder.dateTimeInput?.editText?.setText(itemValue?.takeIf { it.isNotBlank() }?.let {
            // return@let null leaves only the lambda and hands setText a null. It does not end
            // bindValue.
            val d = runCatching { isoFormat.parse(itemValue) }.getOrNull() ?: return@let null
            dateTimeFormat.format(d)
        })
    }

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        val s = holder.dateTimeInput?.editText?.text?.toString() ?: return questionnaire
        return try {
            // Blank input stores nothing and keeps any earlier value for the item.
            if (s.isNotBlank()) {
                val dateTime = dateTimeFormat.parse(s) ?: return questionnaire
                val isoValue = isoFormat.format(dateTime) //YYYY-MM-DDTHH:mm
                setItemValue(questionnaire, item.key, item.field.id, isoValue)
                questionnaire
            } else {
                questionnaire
            }
        } catch (e: Exception) {
            // A parse failure clears the input, which fires onTextChange, and leaves the
            // questionnaire without a new value.
            holder.dateTimeInput?.editText?.setText(null)
            questionnaire
        }
    }
}
