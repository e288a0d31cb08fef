/*
 * Drives a checkbox question: it fills the title and description from the field definition, adds
 * one checkbox, and reports every toggle through onValueChange with the field id. bindValue reads
 * the stored string into all checkboxes, and collectValue writes back whether any box is checked.
 * validate marks the group rejected when a required field has nothing checked.
 */
package questionnaire.ui

import android.view.View
import androidx.core.view.forEach
import app.form.Questionnaire
import app.form.getItemValue
import app.form.setItemValue
import app.ui.input.StepState
import app.ui.input.stepState
import app.ui2.formatTitle as applyState
import app.ui2.bindChange as bindListener
import app.ui2.localize
import com.google.android.material.checkbox.MaterialCheckBox
import questionnaire.QuestionnaireState.QuestionnaireStateAddress
import views.FormHolder as HasView

internal class CheckboxGroupController(
    private val state: QuestionnaireStateAddress,
    private val rootView: View,
    private val onChangeListener: ((String) -> Unit)?,
    private val onValueChange: (String?) -> Unit
) : HasView, FormField, ValueBinder {
    private val views = CheckGroupHolder(rootView)

    init {
        views.titleView?.apply {
            text = state.field.title?.localize(context)?.applyState(context, state.isFilled)
            bindListener(onChangeListener)
        }
        views.descriptionView?.apply {
            text = state.field.description?.localize(context)
            bindListener(onChangeListener)
            // A null or blank description hides the view.
            visibility = state.field.description?.isBlank()?.not()?.let { if (it) View.VISIBLE else View.GONE } ?: View.GONE
        }

        views.checkGroup?.run {
            // The checkbox is added before the loop below so that it also gets the change
            // listener.
            addView(MaterialCheckBox(context, null))

            forEach {
                (it as? MaterialCheckBox)?.setOnCheckedChangeListener { _, _ -> onValueChange.invoke(state.field.id) }
            }
        }
    }

    override fun validate(): Boolean {
        // True only when the field is required and no box is checked, so optional fields always
        // pass.
        val hasCheckedItem = state.field.required == true && !hasCheckedItem()

        views.checkGroup?.stepState = if (hasCheckedItem) StepState.REJECTED else StepState.INIT
        return !hasCheckedItem
    }

    fun hasCheckedItem(): Boolean {
        views.checkGroup?.forEach {
            if ((it as? MaterialCheckBox)?.isChecked == true) return true
        }
        return false
    }

    override fun bindValue(questionnaire: Questionnaire) {
        // Every checkbox gets the same stored value; String.toBoolean checks the box only for
        // "true" in any case, and a missing value leaves it unchecked.
        views.checkGroup?.forEach {
            (it as? MaterialCheckBox)?.isChecked = getItemValue(questionnaire, state.key, state.field.id)?.toBoolean() ?: false
        }
    }

    /**
     * Returns the field id, not the checked state.
     */
    override fun getValue(): String? = state.field.id

    override fun getKey(): String? = state.key

    override fun collectValue(paths: Questionnaire): Questionnaire {
        // Stores "true" or "false" and returns the same Questionnaire that was passed in.
        setItemValue(paths, state.key, state.field.id, hasCheckedItem().toString())
        return paths
    }

    override fun getView(): View = rootView
}
