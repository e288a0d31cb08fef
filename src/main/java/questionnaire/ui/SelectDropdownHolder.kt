package questionnaire.ui

import android.view.View
import app.form.ChoiceOption
import app.form.MapPaths
import app.form.Questionnaire
import app.ui.input.StepState
import inputs.setState
import logging.Logger
import questionnaire.QuestionnaireState
import questionnaire.getErrorText
import texts.setLinkClickListener
import texts.stringFormatterHtml
import texts.updateRequiredField
import ui.ServiceLocator
import views.FormHolder
import widgets.DefaultIconProvider

/**
 * Read-only field whose value is picked from state.item.options through an external dropdown.
 */
internal class SelectDropdownHolder(
    private val state: QuestionnaireState.QuestionnaireStateSelect,
    private val itemView: View,
    private val onLinkClick: ((String) -> Unit)?,
    private val onValueChanged: (String) -> Unit,
    private val onDropdownClick: (QuestionnaireState.QuestionnaireStateSelect) -> Unit
) : FormHolder, FormField, ValueBinder, IndexSelectListener {
    private var selectedOption: ChoiceOption? = null
    private val views = DropdownViews(itemView)

    init {
        views.title?.text = state.item.title?.stringFormatterHtml(views.title.context)
            ?.updateRequiredField(views.title.context, state.isRequired())
        views.title?.setLinkClickListener(onLinkClick)

        views.description?.run {
            text = state.item.description?.stringFormatterHtml(context)
            setLinkClickListener(onLinkClick)
            visibility = if (state.item.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        views.input?.editText?.hint = state.item.placeholder
        views.input?.endIconDrawable =
            (ServiceLocator.getIconProvider() as DefaultIconProvider).getIcon(itemView.context, "iconMore")
        views.input?.run {
            // The end icon, a click and gaining focus all open the dropdown. Reaching the field by
            // focus therefore shows the list too.
            setEndIconOnClickListener { onDropdownClick(state) }
            editText?.setOnClickListener { onDropdownClick(state) }
            editText?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onDropdownClick(state) }

            // With no key listener the text cannot be typed. It changes only through
            // onIndexSelected and bindValue.
            editText?.keyListener = null
        }
    }

    /**
     * Null options or an out-of-range index leave the current selection and text untouched.
     */
    override fun onIndexSelected(i: Int) {
        val options: List<ChoiceOption> = state.item.options ?: return
        if (i in 0..options.lastIndex) {
            selectedOption = options[i]
            views.input?.editText?.setText(selectedOption?.toString())
            Logger.debug("SNSSelectDropdownViewHolder: selected - $selectedOption")
            onValueChanged(state.item.id)
        }
    }

    override fun bindValue(questionnaire: Questionnaire) {
        views.input?.editText?.let { editText ->
            val code = MapPaths.getAnswer(questionnaire, state.sectionId, state.item.id)
            // Only the title is shown; selectedOption is not set. collectValue then stores null
            // until a choice arrives through onIndexSelected. If no option matches, the text is
            // left as it was.
            state.item.options?.find { it.value == code }?.let {
                editText.setText(it.title)
            }
        }
    }

    override fun getValue(): String? = state.item.id

    override fun getKey(): String? = state.sectionId

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        Logger.debug("SNSSelectDropdownViewHolder: update")
        views.input?.editText?.also {
            MapPaths.setAnswer(questionnaire, state.sectionId, state.item.id, selectedOption?.value)
        }
        return questionnaire
    }

    override fun validate(): Boolean {
        views.input?.error = state.getErrorText(itemView.context, views.input?.editText?.text?.toString())
        // An error text fails validation only for required items. Optional items always pass, even
        // when an error is shown.
        val empty: Boolean = if (state.item.required == true) views.input?.error?.isNotEmpty() ?: false else false

        val stepState = if (empty) StepState.REJECTED else StepState.INIT
        views.input?.let { setState(it, stepState) }
        return !empty
    }

    override fun getView(): View = itemView
}
