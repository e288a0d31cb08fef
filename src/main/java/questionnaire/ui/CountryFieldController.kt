/*
 * Drives a country question whose value can only come from a picker: the edit text hands off to
 * the picker on click or focus. setSelected, reached from the picker or from bindValue, stores the
 * country, shows its name and flag, and validates. collectValue writes the selected country's code
 * into the Questionnaire, not the displayed text.
 */
package questionnaire.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.dispatch.DispatchTask2
import app.form.Questionnaire
import app.form.getItemValue
import app.form.setItemValue
import app.ui.clicks.FragmentClickListener
import app.ui.input.DateTimeFocusListener
import app.ui.input.StepState
import app.ui.input.stepState
import app.ui2.formatTitle as applyState
import app.ui2.bindChange as bindListener
import app.ui2.localize
import app.identity2.FormUtils
import images.DrawableProvider
import app.country.ImageLoader
import app.country.flagDrawable
import questionnaire.QuestionnaireState.QuestionnaireStateWithFileList
import questionnaire.validate
import ui.ImageAssets
import views.FormHolder as HasView

internal class CountryFieldController(
    private val state: QuestionnaireStateWithFileList,
    @JvmField val rootView: View,
    private val onChangeListener: ((String) -> Unit)?,
    private val onValueChange: (String?) -> Unit
) : HasView, FormField, ValueBinder {

    private val views = CountryFieldHolder(rootView)
    /**
     * Source of the value written by collectValue; null until a country is chosen or bound.
     */
    private var selectedCountry: ImageLoader.Country? = null


    init {
        views.titleView?.apply {
            text = state.field.title?.localize(context)?.applyState(context, state.isFilled)
            bindListener(onChangeListener)
        }
        views.descriptionView?.apply {
            text = state.field.description?.localize(context)
            bindListener(onChangeListener)
            visibility = state.field.description?.isBlank()?.not()?.let { if (it) View.VISIBLE else View.GONE } ?: View.GONE
        }

        views.countryLayout?.run {
            editText?.hint = state.field.placeholder
            endIconDrawable = (ImageAssets.getDrawableProvider() as DrawableProvider).getDrawable(rootView.context, "iconMore")
        }

        views.countryLayout?.editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Fires on every text change, including the setText in setSelected, so binding or
                // picking a country also reports the field id.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onValueChange.invoke(state.field.id)
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }

        // Null when countriesData or its appConfig is missing; then no picker listeners are
        // attached and the field stays typeable.
        val countries = state.countriesData?.appConfig?.let(FormUtils::labels)?.map { ImageLoader.Country(it.key, it.value) }
        countries?.let {
            val pickerTask = DispatchTask2(this, it, 10)

            // Click and focus both hand off to the same picker task, which is built from this
            // controller and the country list.
            views.countryLayout?.editText?.setOnClickListener(FragmentClickListener(pickerTask, 5))
            views.countryLayout?.editText?.onFocusChangeListener = DateTimeFocusListener(pickerTask, 1)

            // The value can only be chosen through the picker, not typed
            views.countryLayout?.editText?.keyListener = null
        }
    }

    override fun validate(): Boolean {
        views.countryLayout?.error = validate(state, rootView.context, views.countryLayout?.editText?.text.toString())

        // An error text on an optional field is still shown, but only a required field fails
        // validation.
        val hasErrors = state.field.required == true && !views.countryLayout?.error.isNullOrEmpty()

        views.countryLayout?.stepState = if (hasErrors) StepState.REJECTED else StepState.INIT
        return !hasErrors
    }

    fun setSelected(country: ImageLoader.Country?) {
        selectedCountry = country

        views.countryLayout?.editText?.setText(country?.name)
        views.countryLayout?.flagView?.let { it.setImageDrawable(country?.let { c -> flagDrawable(c, it.context) }) }
        // Validates only when a country is given, so clearing the selection shows no error.
        country?.let { validate() }
    }

    override fun bindValue(questionnaire: Questionnaire) {
        // Missing config gives an empty list, so no stored code can find a match.
        val countries = state.countriesData?.appConfig?.let(FormUtils::labels).orEmpty().map { ImageLoader.Country(it.key, it.value) }

        val code: String? = getItemValue(questionnaire, state.key, state.field.id)
        // When no code matches, null is passed, which clears the stored selection and the flag.
        setSelected(countries.find { it.code == code } )
    }

    override fun getValue(): String? = state.field.id

    override fun getKey(): String? = state.key

    override fun collectValue(paths: Questionnaire): Questionnaire {
        // Writes null when nothing is selected.
        setItemValue(paths, state.key, state.field.id, selectedCountry?.code)
        return paths
    }

    override fun getView(): View = rootView
}
