/*
 * Renders a single-choice questionnaire field by building one radio button per option and keeps it
 * in step with a Questionnaire. The constructor fills the title and description and wires each
 * button to report the field id through onInput. bindValue checks the button whose tag matches the
 * stored value, collectValue writes the checked tag back, and validate marks the group rejected
 * when a required choice is missing. Option values live only in the button tags, so both
 * directions depend on the buttons created at construction.
 */
package questionnaire.ui

import android.view.View
import android.widget.RadioButton
import androidx.core.view.children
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

internal class RadioGroupField(
    private val model : QuestionnaireState.QuestionnaireStateList,
    private val view: View,
    private val onChange: ((String) -> Unit)?,
    private val onInput: (String?) -> Unit,
    ): vy.a_2, FormField, ValueBinder {

    private val holder = RadioViewHolder(view)

    init {
        holder.title?.apply {
            text = model.field.title?.localize(context)?.formatTitle(context, model.isFilled)
            bindChange(onChange)
        }

        holder.description?.apply {
            text = model.field.description?.localize(context)
            visibility = if (!model.field.description.isNullOrBlank()) View.VISIBLE else View.GONE
            bindChange(onChange)
        }

        model.field.options?.forEach {
            val item = com.google.android.material.radiobutton.MaterialRadioButton(view.context, null)
            // Reports only when a button becomes checked, so switching the choice reports once,
            // and checking a button in bindValue reports too.
            item.setOnCheckedChangeListener{_, it -> if (it) onInput.invoke(model.field.id);}
            item.text = it.title
            item.tag = it.value
            holder.radioGroup?.addView(item)
        }
    }

    override fun validate(): Boolean {
        val checkedRadio = holder.radioGroup?.children?.filterIsInstance<RadioButton>()?.firstOrNull{ it.isChecked }
        // An optional field with nothing chosen passes; the validator gets an empty string as its
        // text.
        val isBroken = model.field.required == true && checkedRadio == null
        holder.errorView?.text = if (isBroken) validate(model, view.context, "") else null
        holder.radioGroup?.setStepState(if (isBroken) StepState.REJECTED else StepState.INIT)
        return !isBroken
    }

    override fun bindValue(questionnaire: Questionnaire) {
        val value = getItemValue(questionnaire, model.key, model.field.id)
        holder.radioGroup?.children?.forEach { child ->
            if (child is RadioButton) {
                child.isChecked = (child.tag as? String) == value
            }
        }
    }

    /**
     * Both identify the field rather than its contents: getValue gives the field id, getKey the
     * model key.
     */
    override fun getValue(): String? = model.field.id
    override fun getKey(): String? = model.key

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        // Stays null when no button is checked, and that null is what gets passed to setItemValue.
        val checkedRadio = holder.radioGroup?.children?.filterIsInstance<RadioButton>()?.firstOrNull{ it.isChecked }?.tag
        setItemValue(questionnaire, model.key, model.field.id, checkedRadio);
        return questionnaire
    }

    override fun getRootView(): View = view
}
