package questionnaire.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import app.form.MapPaths
import app.form.Questionnaire
import app.ui.input.StepState
import inputs.setState
import phone.countryNames
import app.phone.MaskedPhoneInput
import questionnaire.QuestionnaireState
import texts.getStringResource
import texts.setLinkClickListener
import texts.stringFormatterHtml
import texts.updateRequiredField
import landedor.com.R
import views.FormHolder
import widgets.CountryList

/**
 * Phone-number question. The answer lives at (section id, item id), and the text is stored only
 * when the phone mask accepts it.
 */
internal class TextFieldHolder(
    private val state: QuestionnaireState.QuestionnaireStateNumber,
    private val itemView: View,
    private val onLinkClick: ((String) -> Unit)?,
    private val onValueChanged: (String) -> Unit
) : FormHolder, FormField, ValueBinder {
    private val views: ViewHolderViews = ViewHolderViews(itemView)
    private var maskedPhoneInput: MaskedPhoneInput? = null
    /**
     * Formatting stripped from the entered text by the current mask. It is "" when no mask is
     * attached or nothing is entered.
     */
    private val rawValue: String
        get() = maskedPhoneInput?.getEnteredText()?.let {
            maskedPhoneInput?.currentMask?.getPureNumber(it.toString())
        } ?: ""

    init {
        views.title?.run {
            text = state.item.title?.stringFormatterHtml(context)
            setLinkClickListener(onLinkClick)
        }
        views.input?.let { input ->
            val selectedCountry = findSelectedOption()
            // A mask is attached only when the settings carry a format. Without one, rawValue
            // stays "" and collectValue always stores "".
            state.phoneSettings?.format?.let {
                MaskedPhoneInput(it).also { phoneInput -> maskedPhoneInput = phoneInput }
                    .attach(input, options(), selectedCountry)
            }
        }
        views.description?.run {
            text = state.item.description?.stringFormatterHtml(context)?.updateRequiredField(context, state.isRequired())
            setLinkClickListener(onLinkClick)
            visibility = if (state.item.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        views.input?.editText?.hint = state.item.placeholder
        views.input?.editText?.inputType = InputType.TYPE_CLASS_PHONE
        views.input?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Passes the item id rather than the text, so listeners re-read the answer
                // themselves.
                onValueChanged(state.item.id)
                // An empty field clears the error. The "required" message appears only from
                // validate().
                views.input?.error = if (s.toString().isNotEmpty()) errorMessage(state.item.required, rawValue) else null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    override fun bindValue(questionnaire: Questionnaire) {
        val options: List<CountryList.Country> = state.phoneSettings?.format?.countryNames().orEmpty()
            .map { CountryList.Country(it.key, it.value) }

        val phone = MapPaths.getAnswer(questionnaire, state.sectionId, state.item.id)
        // The country is recognised by the dialling code the stored number starts with
        val countryCodeSelected = state.phoneSettings?.format?.masks?.entries
            ?.firstOrNull { phone != null && phone.startsWith("+" + (it.value.countryCode ?: "-1")) }
            ?.key
        // Falls back to the configured default country when the stored number matches no dialling
        // code.
        val selectedOption = options().find { it.code == countryCodeSelected } ?: findSelectedOption()
        views.input?.run {
            maskedPhoneInput?.attach(this, options, selectedOption)
            // setText fires the TextWatcher above, so binding also reports a change and recomputes
            // the error.
            editText?.setText(MapPaths.getAnswer(questionnaire, state.sectionId, state.item.id))
        }
    }

    /**
     * Returns "" rather than null when there is no error. validate() treats any non-empty message
     * as a failure. The required check wins over the format check.
     */
    private fun errorMessage(isRequired: Boolean?, value: String): String {
        if (isRequired == true && value.isBlank()) {
            return itemView.context.getStringResource(R.string.sns_quiestionnaire_field_isRequired).toString()
        }
        if (maskedPhoneInput?.isValid() == false && value.isBlank().not()) {
            return itemView.context.getStringResource(R.string.sns_quiestionnaire_field_isNotValid).toString()
        }
        return ""
    }

    private fun options() = state.phoneSettings?.countries?.names.orEmpty().map { CountryList.Country(it.key, it.value) }

    private fun findSelectedOption() =
        options().find { it.code == state.phoneSettings?.countries?.defaultCountry }

    /**
     * These two return identifiers, not the answer. The answer itself is read and written through
     * MapPaths.
     */
    override fun getValue(): String? = state.item.id

    override fun getKey(): String? = state.sectionId

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        // An invalid or unmasked number overwrites the stored answer with "". A valid one is saved
        // with all whitespace removed, e.g. "+44 20 7946" becomes "+44207946".
        val value = if (maskedPhoneInput?.isValid() == true) {
            views.input?.editText?.text?.filterNot { it.isWhitespace() }.toString()
        } else {
            ""
        }
        MapPaths.setAnswer(questionnaire, state.sectionId, state.item.id, value)
        return questionnaire
    }

    override fun validate(): Boolean {
        views.input?.error = errorMessage(isRequired = state.item.required, value = rawValue)
        val isFlagActive: Boolean = (state.item.required == true && rawValue.isBlank()) || (views.input?.error?.isNotEmpty() ?: false)
        views.input?.let { input ->
            setState(input, if (isFlagActive) StepState.REJECTED else StepState.INIT)
        }
        return !isFlagActive
    }

    override fun getView(): View = itemView
}
