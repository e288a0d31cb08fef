/*
 * Shows validation errors on the holder form by setting, for each ValidationError in the list, an
 * error text on the layout it belongs to. The secondary constructor takes the form and the
 * secret-word layout from the fragment's view binding, so it must be built while that view exists.
 * A missing required field gets the shared required-field message. A country outside the list gets
 * its own message, and a secret word that is too short gets a message formatted with 3.
 */
package app.cardorder.defaultstatus

import androidx.fragment.app.Fragment
import app.ui.setErrorText
import com.google.android.material.textfield.TextInputLayout
import order.binding.AddressFormBinding
import landedor.com.R

internal class ValidationErrorsHandler(
    private val receiver: Fragment,
    private val form: AddressFormBinding,
    private val tilSecretWord: TextInputLayout
) : (List<DefaultStatusFragment.ValidationError>) -> Unit {
    constructor(receiver: DefaultStatusFragment) :
        this(receiver, receiver.viewBinding.layoutHolder, receiver.viewBinding.tilSecretWord)

    override fun invoke(value: List<DefaultStatusFragment.ValidationError>) {
        // receiver supplies getString and form supplies the layouts. Errors are only set here; the
        // fragment's focus listeners clear them. Duplicate entries simply set the same text again.
        with(receiver) {
            with(form) {
                value.forEach {
                    when (it) {
                        DefaultStatusFragment.ValidationError.FirstNameRequired -> nameLayout.setErrorText(getString(R.string.its_required_filed))
                        DefaultStatusFragment.ValidationError.LastNameRequired -> surnameLayout.setErrorText(getString(R.string.its_required_filed))
                        DefaultStatusFragment.ValidationError.IncorrectCountry -> countryLayout.setErrorText(getString(R.string.incorrect_country_error))
                        DefaultStatusFragment.ValidationError.AddressRequired -> addressLayout.setErrorText(getString(R.string.its_required_filed))
                        DefaultStatusFragment.ValidationError.PhoneRequired -> phoneLayout.setErrorText(getString(R.string.its_required_filed))
                        // The 3 matches the minimum in SecretWordMinLength, so both must change
                        // together for the message to agree with the check.
                        DefaultStatusFragment.ValidationError.SecretWordTooShort -> tilSecretWord.setErrorText(
                            getString(
                                R.string.field_must_be_greater_than, 3
                            )
                        )
                    }
                }
            }
        }
    }

}
