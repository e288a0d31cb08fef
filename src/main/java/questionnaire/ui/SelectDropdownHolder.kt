/*
 * Shows a select field as a title, a description and a text input that cannot be typed into, with
 * the value chosen in an external dropdown. Tapping the end icon, tapping the text or giving it
 * focus passes the state to onDropdownClick, and the pick comes back as an index through
 * onIndexSelected. The chosen ChoiceOption is held in selectedOption, which onIndexSelected and
 * bindValue set and collectValue reads. collectValue writes that option's value into the
 * questionnaire under state.key and the field id. validate checks the shown text and marks the
 * input REJECTED or INIT.
 */
package questionnaire.ui

import android.view.View
import app.form.ChoiceOption
import app.form.getItemValue
import app.form.setItemValue
import app.form.Questionnaire
import app.ui.input.StepState
import app.ui.input.StepStateUtils.setStepState as setState
import logging.Logger
import questionnaire.QuestionnaireState
import questionnaire.validate
import app.ui2.bindChange as setLinkClickListener
import app.ui2.localize as stringFormatterHtml
import app.ui2.formatTitle as updateRequiredField
import ui.ImageAssets
import views.FormHolder

/**
 * Read-only field whose value is picked from state.field.options through an external dropdown.
 */
internal class SelectDropdownHolder(
    val state: QuestionnaireState.QuestionnaireStateInput,
    private val itemView: View,
    private val onLinkClick: ((String) -> Unit)?,
    private val onValueChanged: (String?) -> Unit,
    val onDropdownClick: (QuestionnaireState.QuestionnaireStateInput) -> Unit
) : FormHolder, FormField, ValueBinder, IndexSelectListener {
    /**
     * Stays null until an index is picked or bindValue finds a matching option; until then
     * collectValue stores a null value.
     */
    private var selectedOption: ChoiceOption? = null
    private val views = SelectViewHolder(itemView)

    init {
        views.title?.text = state.field.title?.stringFormatterHtml(views.title.context)
            ?.updateRequiredField(views.title.context, state.isFilled)
        views.title?.setLinkClickListener(onLinkClick)

        views.description?.run {
            text = state.field.description?.stringFormatterHtml(context)
            setLinkClickListener(onLinkClick)
            visibility = if (state.field.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        views.input?.editText?.hint = state.field.placeholder
        views.input?.endIconDrawable =
            ImageAssets.getDrawableProvider().getDrawable(itemView.context, "iconMore")
        views.input?.run {
            setEndIconOnClickListener { onDropdownClick(state) }
            editText?.setOnClickListener { onDropdownClick(state) }
            // Reaching the field by focus, not only by a tap, also opens the dropdown.
            editText?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onDropdownClick(state) }

            // With no key listener the keyboard cannot edit the text, so it only changes when code
            // sets it.
            editText?.keyListener = null
        }
    }

    override fun onIndexSelected(i: Int) {
        val options: List<ChoiceOption> = state.field.options ?: return
        // Out-of-range indexes are ignored: with three options only 0, 1 and 2 change the
        // selection, and -1 does nothing.
        if (i in 0..options.lastIndex) {
            selectedOption = options[i]
            views.input?.editText?.setText(selectedOption?.toString())
            Logger.debug("SNSSelectDropdownViewHolder: selected - $selectedOption")
            // The listener receives the field id, not the chosen value.
            onValueChanged(state.field.id)
        }
    }

    override fun bindValue(questionnaire: Questionnaire) {
        views.input?.editText?.let { editText ->
            val code = getItemValue(questionnaire, state.key, state.field.id)
            // The matching option's title is shown and the option is kept as selectedOption, so
            // collectValue stores it back. If no option matches, the text is
            // left as it was.
            state.field.options?.find { it.value == code }?.let {
                selectedOption = it
                editText.setText(it.title)
            }
        }
    }

    override fun getValue(): String? = state.field.id

    override fun getKey(): String? = state.key

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        Logger.debug("SNSSelectDropdownViewHolder: update")
        // The value is written only when the input has an edit text; otherwise the questionnaire
        // is returned unchanged.
        views.input?.editText?.also {
            setItemValue(questionnaire, state.key, state.field.id, selectedOption?.value)
        }
        return questionnaire
    }

    override fun validate(): Boolean {
        views.input?.error = validate(state, itemView.context, views.input?.editText?.text?.toString())
        // The result fails only for a required field with a non-empty error; on an optional field
        // an error is still shown, but validate returns true.
        val empty: Boolean = if (state.field.required == true) views.input?.error?.isNotEmpty() ?: false else false

        val stepState = if (empty) StepState.REJECTED else StepState.INIT
        views.input?.let { setState(it, stepState) }
        return !empty
    }

    override fun getView(): View = itemView
}
