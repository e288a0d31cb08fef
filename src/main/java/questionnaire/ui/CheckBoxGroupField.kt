/*
 * Renders a questionnaire question as a list of checkboxes, one per option, each holding its
 * option value in its tag. The tags link the views to the stored answer: bindValue checks the
 * boxes whose tag is among the stored values, and collectValue writes back the tags of the checked
 * boxes under the question key and field id. Validation fails only when the field is required and
 * no box is checked.
 */
package questionnaire.ui

import android.widget.CheckBox
import androidx.core.view.children
import app.form.getItemValues
import app.form.setItemValue
import app.form.Questionnaire
import app.ui.input.StepState
import app.ui.input.setStepState
import com.google.android.material.checkbox.MaterialCheckBox
import questionnaire.QuestionnaireState.QuestionnaireStateGroup
import questionnaire.validate
import app.ui2.formatTitle as applyStyle
import app.ui2.bindChange as bindOnChange
import app.ui2.localize as parseHtml
import vy.ViewProvider

internal class CheckBoxGroupField(
    val question: QuestionnaireStateGroup,
    override val view: android.view.View,
    val onChange: ((String) -> Unit)?,
    val onCheckedChange: (String?) -> Unit,
) : ViewProvider,
    FormField,
    ValueBinder {

    val views = CheckboxViewHolder(view)

    init {
        views.title?.let { titleView ->
            titleView.text = question.field.title?.parseHtml(titleView.context)?.applyStyle(
                titleView.context,
                question.isFilled,
            )
            titleView.bindOnChange(onChange)
        }
        views.description?.let { descriptionView ->
            descriptionView.text = question.field.description?.parseHtml(descriptionView.context)
            descriptionView.bindOnChange(onChange)
            descriptionView.visibility = if (question.field.description.isNullOrBlank()) {
                android.view.View.GONE
            } else {
                android.view.View.VISIBLE
            }
        }

        // Checkboxes are created once, in option order; a null options list leaves the container
        // empty, so a required field then never passes validation.
        question.field.options?.forEach { option ->
            val checkbox = MaterialCheckBox(view.context, null)
            // Every toggle reports only the question key, not which option changed, and this
            // includes state changes made by bindValue.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChange(question.key)
            }
            checkbox.text = option.title
            checkbox.tag = option.value
            views.checkboxContainer?.addView(checkbox)
        }
    }

    override fun getKey(): String? = question.key

    override fun validate(): Boolean {
        // A missing container counts as nothing checked.
        val hasChecked = views.checkboxContainer
            ?.children
            ?.any { item -> item is CheckBox && item.isChecked }
            ?: false
        val showError = question.field.required == true && !hasChecked

        views.errorView?.text = if (showError) validate(question, view.context, "") else null
        views.checkboxContainer?.setStepState(
            if (showError) StepState.REJECTED else StepState.INIT,
        )

        return !showError
    }

    override fun bindValue(item: Questionnaire) {
        val values = getItemValues(item, question.key, question.field.id)
        views.checkboxContainer?.children?.forEach { child ->
            if (child is CheckBox) {
                // A null stored list unchecks every box.
                child.isChecked = values.orEmpty().contains(child.tag as? String)
            }
        }
    }

    /**
     * Returns the field id, not the checked values; those are read through collectValue.
     */
    override fun getValue(): String? = question.field.id

    override fun collectValue(item: Questionnaire): Questionnaire {
        val checkedValues = views.checkboxContainer
            ?.children
            ?.filterIsInstance<CheckBox>()
            ?.filter { it.isChecked }
            ?.map { it.tag }
            ?.toList()

        setItemValue(item, question.key, question.field.id, checkedValues)

        return item
    }
}
