/*
 * Validates the card order holder form on the status screen currently shown, then either confirms
 * the order or reports the errors. It reads one state snapshot, takes the country list from it,
 * reads the entered values, reattaches the country suggestions and runs every field check. A Valid
 * result goes to ConfirmOrderAction with the raw values and the language, and an Invalid one goes
 * to ValidationErrorsHandler.
 */
package app.cardorder3

import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import app.cardorder.defaultstatus.AddressNotBlank
import app.cardorder.defaultstatus.ConfirmOrderAction
import app.cardorder.defaultstatus.CountryInList
import app.cardorder.defaultstatus.DefaultStatusFragment
import app.cardorder.defaultstatus.DefaultStatusFragment.ValidationError
import app.cardorder.defaultstatus.FirstNameNotBlank
import app.cardorder.defaultstatus.LastNameNotBlank
import app.cardorder.defaultstatus.PhoneNotBlank
import app.cardorder.defaultstatus.SecretWordMinLength
import app.cardorder.defaultstatus.ValidationErrorsHandler
import app.ui.Result
import app.ui.getInputText
import app.ui.getTrimmedText
import app.ui.validate
import app.ui.validateField
import app.zenvivel.DeclineOrderStatusFragment
import landedor.com.R

/**
 * Because it is a (View) -> Unit, an instance can be passed wherever a view callback function is
 * expected; everything it uses comes from the fragment passed in.
 */
class CountrySelectionBinder(
    private val fragment: CardOrderFragment2
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The countries and the language both come from this one state value.
        val state  =  fragment.store.stateFlow.value

        // Without a loaded country list nothing happens: there is no validation and no error
        // display.
        state.cardOrderInfoPresentation?.countries?.let { countries ->
            // The form is read from the status screen that is shown (the order form or the decline
            // screen's form), both with a holder form and a secret word field.
            val view = fragment.findActiveFragment() ?: return
            val lang = state.lang
            view.apply {
                // The decline screen is tried first; if the active fragment is neither type, or
                // its binding is null, the run stops here.
                val binding = (view as? DeclineOrderStatusFragment)?.viewBinding?.layoutHolder
                    ?: (view as? DefaultStatusFragment)?.viewBinding?.layoutHolder ?: return
                val name: String = binding.nameInput.getTrimmedText()
                val surname: String = binding.surnameInput.getTrimmedText()
                // The country is read with getInputText rather than getTrimmedText, and this exact
                // string is both checked against the list and sent with the order.
                val country: String = binding.countryInput.getInputText()
                val address = binding.addressInput.getTrimmedText()
                val phone: String = binding.phoneInput.getTrimmedText()
                // A new adapter over the current countries is set on each run; it does not change
                // the country value already read above.
                binding.countryInput.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.item_auto_complete,
                        countries
                    )
                )
                // The secret word field is looked up by id in the fragment's root view rather than
                // through the holder binding.
                val secretWord: String = requireView().findViewById<TextView>(R.id.et_secret_word).getTrimmedText()

                // All six fields are checked in one pass. An Invalid carries the errors, which go
                // to the handler together.
                val result = validate(
                    validateField(name, ValidationError.FirstNameRequired, FirstNameNotBlank),
                    validateField(surname, ValidationError.LastNameRequired, LastNameNotBlank),
                    validateField(
                        country,
                        ValidationError.IncorrectCountry,
                        CountryInList(countries, country)
                    ),
                    validateField(address, ValidationError.AddressRequired, AddressNotBlank),
                    validateField(phone, ValidationError.PhoneRequired, PhoneNotBlank),
                    validateField(secretWord, ValidationError.SecretWordTooShort, SecretWordMinLength)
                )
                // This action is built before the result is known but is only invoked on Valid,
                // with the validated value (Valid).
                val confirmOrderAction = ConfirmOrderAction(
                    countries,
                    name,
                    surname,
                    phone,
                    address,
                    secretWord,
                    lang,
                    view,
                    country
                )
                // The handler gets the fragment, the holder binding and the secret word's input
                // layout, found by id the same way as the field.
                val validationErrorsHandler = ValidationErrorsHandler(view, binding, requireView().findViewById(R.id.til_secret_word))
                when (result) {
                    is Result.Valid -> confirmOrderAction(result.a)
                    is Result.Invalid -> validationErrorsHandler(result.e)
                }
            }

        }

    }
}
