/*
 * Binds a single-line questionnaire field whose format string controls both the keyboard type and
 * validation. At construction the parsed rule may cap the length with an input filter, the format
 * picks the input type, and a watcher reports the field id through onInput after each edit.
 * bindValue and collectValue move the text between the view and the Questionnaire under model.key
 * and the field id. validate asks the form validator for a message and rejects the field whenever
 * that message is non-empty, whether or not the field is required.
 */
package questionnaire.ui

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import app.form.Rule.MaxLengthRule
import app.form.parsePair
import app.form.parseRule
import app.form.validate
import app.form.Questionnaire
import app.form.getItemValue
import app.form.setItemValue
import app.ui.input.StepState
import app.ui.input.setStepState
import app.ui2.bindChange
import app.ui2.formatTitle
import app.ui2.localize
import questionnaire.QuestionnaireState

internal class ValidatedTextField(
    private val model : QuestionnaireState.QuestionnaireStatePhone,
    private val view: View,
    private val onChange: ((String) -> Unit)?,
    private val onInput: (String?) -> Unit,
): vy.a_2, FormField, ValueBinder {

    private val holder = TextViewHolder(view)

    init {

        val validator = model.field.parseRule()

        holder.title?.apply {
            // Unlike the other fields, the title is formatted with the required flag rather than
            // with isFilled.
            text = model.field.title?.localize(context)?.formatTitle(context, model.field.required == true)
            bindChange(onChange)
        }

        if (validator is MaxLengthRule) {
            // Caps typed and pasted text at validator.maxLength characters; any other rule type
            // adds no filter.
            holder.textInput?.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(validator.maxLength));
        }

        holder.description?.apply {
            text =  model.field.description?.localize(context)
            bindChange(onChange)
            visibility = if (!model.field.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }
        holder.textInput?.editText?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // Emptying the box sets the error to an empty string, which the isNotEmpty check
                // in validate counts as no error.
                if(holder.textInput?.editText?.text.toString() == ""){
                    holder.textInput?.error = ""
                }
                onInput.invoke(model.field.id)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        holder.textInput?.editText?.hint = model.field.placeholder
        // Apply appropriate input type.
        holder.textInput?.editText?.inputType = run {
            val format = model.field.format
            if (format.isNullOrEmpty()) {
                InputType.TYPE_CLASS_TEXT
            } else {
                // Rules look like "name:argument"; a plain "numeric" has no argument.
                val rule = parsePair(format, ":")
                // Example: "max_value:100" yields the key max_value and a number keyboard without
                // the decimal flag; "regex:..." and unknown keys get text. The "numeric" branch,
                // which adds the decimal flag, is reached only when parsePair returns null.
                when {
                    rule != null -> when (rule.key) {
                        "max_value" -> InputType.TYPE_CLASS_NUMBER
                        "between" -> InputType.TYPE_CLASS_NUMBER
                        "regex" -> InputType.TYPE_CLASS_TEXT
                        "min_value" -> InputType.TYPE_CLASS_NUMBER
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    format == "numeric" -> (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    else -> InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

    override fun validate(): Boolean {
        holder.textInput?.error = holder.textInput?.editText?.text?.toString().let { validate(model.field, view.context, it) }
        // A null or empty message counts as valid, so the outcome does not depend on
        // model.field.required.
        val isBroken = holder.textInput?.error != null && holder.textInput?.error?.let { it.isNotEmpty() } == true

        holder.textInput?.setStepState(if (isBroken) StepState.REJECTED else StepState.INIT)
        return !isBroken
    }

    override fun bindValue(questionnaire: Questionnaire) {
        holder.textInput?.editText?.setText(getItemValue(questionnaire, model.key, model.field.id))
    }

    override fun getValue(): String? = model.field.id
    override fun getKey(): String? = model.key

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        val text = holder.textInput?.editText?.text?.toString()
        setItemValue(questionnaire, model.key, model.field.id, text)
        return questionnaire
    }

    override fun getRootView(): View = view
}
