/*
 * Binds a free-text questionnaire field to a text area input. The constructor sets the title,
 * description and hint, and adds a watcher that reports the field id through onInput after every
 * edit. bindValue loads the stored text, and collectValue writes the current text back under
 * model.key and the field id. validate shows the message from the shared questionnaire validator,
 * and rejects the field only when it is required and that message is non-empty.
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
import app.ui2.bindChange
import app.ui2.formatTitle
import app.ui2.localize
import questionnaire.QuestionnaireState
import questionnaire.validate

internal class TextInputField(
    private val model : QuestionnaireState.QuestionnaireStateText,
    private val view: View,
    private val onChange: ((String) -> Unit)?,
    private val onInput: (String?) -> Unit,
): vy.a_2, FormField, ValueBinder {

    private val holder = TextAreaViewHolder(view)

    init {
        holder.title?.apply {
            text = model.field.title?.localize(context)?.formatTitle(context, model.isFilled)
            bindChange(onChange)
        }

        holder.description?.apply {
            text = model.field.description?.localize(context)
            bindChange(onChange)
            visibility = if (!model.field.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        holder.textAreaInput?.editText?.hint = model.field.placeholder
        // Also fires when bindValue calls setText, so loading a stored value reports input just as
        // typing does.
        holder.textAreaInput?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                onInput.invoke(model.field.id)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun validate(): Boolean {
        // Uses let rather than ?.let, so a missing edit text hands null text to the validator; the
        // returned message is shown whether or not the field is required.
        holder.textAreaInput?.error = holder.textAreaInput?.editText?.text?.toString().let { validate(model, view.context, it) }
        // Example: an optional field whose validator returns a message still yields true here, and
        // the message stays on screen.
        val isBroken = model.field.required == true && holder.textAreaInput?.error?.isNotEmpty() == true

        holder.textAreaInput?.setStepState(if (isBroken) StepState.REJECTED else StepState.INIT)
        return !isBroken
    }

    override fun bindValue(questionnaire: Questionnaire) {
        holder.textAreaInput?.editText?.setText(getItemValue(questionnaire, model.key, model.field.id))
    }

    override fun getValue(): String? = model.field.id
    override fun getKey(): String? = model.key

    /**
     * Returns the same Questionnaire instance it was given, after setItemValue has run on it.
     */
    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        val text = holder.textAreaInput?.editText?.text?.toString()
        setItemValue(questionnaire, model.key, model.field.id, text);
        return questionnaire
    }

    override fun getRootView(): View = view
}
