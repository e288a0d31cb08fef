/*
 * Phone-number input with a country mask. A MaskedPhoneInput is built from
 * state.countriesData.appConfig and bound to the input with the country list. rawValue reads the
 * number back through its mask. Each text change calls onValueChanged and updates the error shown.
 * bindValue picks the country from the stored number's dialling code and binds again, and
 * collectValue stores the number only when the mask reports it valid. The init block binds first
 * with the first country, so bindValue must run after construction to restore a saved choice.
 */
package questionnaire.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import app.form.getItemValue
import app.form.Questionnaire
import app.ui.input.StepState
import app.ui.input.StepStateUtils.setStepState as setState
import app.form.setItemValue
import app.phone.MaskedPhoneInput
import questionnaire.QuestionnaireState
import app.ui2.getStringResource
import app.ui2.bindChange as setLinkClickListener
import app.ui2.localize as stringFormatterHtml
import app.ui2.formatTitle as updateRequiredField
import landedor.com.R
import views.FormHolder
import app.country.ImageLoader as CountryList

internal class TextFieldHolder(
    private val state: QuestionnaireState.QuestionnaireStateWithFile,
    private val itemView: View,
    private val onLinkClick: ((String) -> Unit)?,
    private val onValueChanged: (String) -> Unit
) : FormHolder, FormField, ValueBinder {
    private val views: PhoneViewHolder = PhoneViewHolder(itemView)
    /**
     * Stays null when appConfig is missing; rawValue is then "" and collectValue always stores an
     * empty string.
     */
    private var maskedPhoneInput: MaskedPhoneInput? = null
    /**
     * The input text is passed through the mask's getPureNumber, giving "" when there is no masked
     * input or no text.
     */
    private val rawValue: String
        get() = maskedPhoneInput?.inputText?.let {
            maskedPhoneInput?.mask?.getPureNumber(it.toString())
        } ?: ""

    init {
        views.title?.run {
            text = state.field.title?.stringFormatterHtml(context)
            setLinkClickListener(onLinkClick)
        }
        views.input?.let { input ->
            val selectedCountry = findSelectedOption()
            state.countriesData?.appConfig?.let {
                // The instance is stored before bind is called, so rawValue and later rebinds use
                // the same object.
                MaskedPhoneInput(it).also { phoneInput -> maskedPhoneInput = phoneInput }
                    .bind(input, options(), selectedCountry)
            }
        }
        views.description?.run {
            text = state.field.description?.stringFormatterHtml(context)?.updateRequiredField(context, state.isFilled)
            setLinkClickListener(onLinkClick)
            visibility = if (state.field.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        views.input?.editText?.hint = state.field.placeholder
        views.input?.editText?.inputType = InputType.TYPE_CLASS_PHONE
        views.input?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onValueChanged(state.field.id.orEmpty())
                // The error is cleared when the text is emptied, so a required-but-empty error
                // only appears through validate.
                views.input?.error = if (s.toString().isNotEmpty()) errorMessage(state.field.required, rawValue) else null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    override fun bindValue(questionnaire: Questionnaire) {
        val options: List<CountryList.Country> = state.countriesData?.countriesData?.countries.orEmpty()
            .map { CountryList.Country(it.key, it.value) }

        val phone = getItemValue(questionnaire, state.key, state.field.id)
        // The country is recognised by the dialling code the stored number starts with
        val countryCodeSelected = state.countriesData?.appConfig?.phoneCountryCodeWithMasks?.entries
            ?.firstOrNull { phone != null && phone.startsWith("+" + (it.value.countryCode ?: "-1")) }
            ?.key
        // If no country's dialling code matches the stored number, or there is no number, the
        // first country in the list is selected.
        val selectedOption = options().find { it.code == countryCodeSelected } ?: findSelectedOption()
        views.input?.run {
            maskedPhoneInput?.bind(this, options, selectedOption)
            // The text is set after the new binding, so the mask applies to it; setText also fires
            // the watcher, which calls onValueChanged.
            editText?.setText(phone)
        }
    }

    /**
     * An empty string means no error. The required check comes first: a required blank value gives
     * isRequired, and an optional blank value gives "". The isNotValid message is given only for a
     * non-blank value that the mask rejects.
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

    private fun options() = state.countriesData?.countriesData?.countries.orEmpty().map { CountryList.Country(it.key, it.value) }

    private fun findSelectedOption() =
        options().firstOrNull()

    override fun getValue(): String? = state.field.id

    override fun getKey(): String? = state.key

    override fun collectValue(questionnaire: Questionnaire): Questionnaire {
        // The displayed text, not rawValue, is stored with whitespace removed; for example "+1 23
        // 45" becomes "+12345".
        val value = if (maskedPhoneInput?.isValid() == true) {
            views.input?.editText?.text?.filterNot { it.isWhitespace() }.toString()
        } else {
            ""
        }
        setItemValue(questionnaire, state.key, state.field.id, value)
        return questionnaire
    }

    override fun validate(): Boolean {
        views.input?.error = errorMessage(isRequired = state.field.required, value = rawValue)
        // The check fails for a required field with a blank number, or whenever errorMessage
        // returned a non-empty message.
        val isFlagActive: Boolean = (state.field.required == true && rawValue.isBlank()) || (views.input?.error?.isNotEmpty() ?: false)
        views.input?.let { input ->
            setState(input, if (isFlagActive) StepState.REJECTED else StepState.INIT)
        }
        return !isFlagActive
    }

    override fun getView(): View = itemView
}
