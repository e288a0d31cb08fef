/*
 * Shows one contact-verification screen, either email or phone, chosen by the
 * ValidationIdentifierType passed in the arguments. That type sets the title, subtitle and which
 * input is visible, and the continue button sends the typed value to the view model's requestCode.
 * Three LiveData feeds drive the rest: sendResult navigates to the code check, configResult
 * switches between progress and content and supplies the phone country list, and configError hides
 * progress. The configResult observer is registered before loadConfig is launched, so the screen
 * already reacts to the first state the load posts.
 */
package app.status

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.core.BaseStatusFragment
import app.form.RequestCodeResponse
import app.status.CheckVerificationCodeFragment as VerifyCodeFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import landedor.com.R

class SendVerificationFragment : BaseStatusFragment<SendVerificationViewModel>() {

    companion object {
        /**
         * Arguments key whose value must be a ValidationIdentifierType; onViewCreated reads it
         * with a plain cast.
         */
        const val VALIDATION_IDENTIFIER = "ValidationIdentifier"
    }

    /**
     * The fragment is the saved-state owner and its arguments become the factory's default args.
     */
    override val viewModel: SendVerificationViewModel by viewModels {
        VerificationViewModelFactory(this, errorRepository, arguments)
    }

    override val layoutId: Int get() = R.layout.sns_fragment_send_verification

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.sns_powered)?.text =
            localizedText(R.string.sns_general_poweredBy)

        // If the key is absent the value is null, and casting null to the non-null type throws, so
        // callers must always supply it.
        val validationIdentifier =
            arguments?.get(VALIDATION_IDENTIFIER) as ValidationIdentifierType

        // UNKNOWN matches neither branch and leaves the layout's own title text in place.
        when (validationIdentifier) {
            ValidationIdentifierType.EMAIL -> {
                this.view?.findViewById<TextView>(R.id.sns_title)?.text =
                    localizedText(R.string.sns_confirmation_contact_email_title)
            }
            ValidationIdentifierType.PHONE -> {
                this.view?.findViewById<TextView>(R.id.sns_title)?.text =
                    localizedText(R.string.sns_confirmation_contact_phone_title)
            }
            else -> {
            }
        }

        when (validationIdentifier) {
            ValidationIdentifierType.EMAIL -> {
                this.view?.findViewById<TextView>(R.id.sns_subtitle)?.text =
                    localizedText(R.string.sns_confirmation_contact_email_subtitle)
            }
            ValidationIdentifierType.PHONE -> {
                this.view?.findViewById<TextView>(R.id.sns_subtitle)?.text =
                    localizedText(R.string.sns_confirmation_contact_phone_subtitle)
            }
            else -> {
            }
        }

        // EMAIL or PHONE shows exactly one input; UNKNOWN hides both.
        getPhoneLayout()?.visibility = if (validationIdentifier == ValidationIdentifierType.PHONE) View.VISIBLE else View.GONE
        getEmailLayout()?.visibility = if (validationIdentifier == ValidationIdentifierType.EMAIL) View.VISIBLE else View.GONE

        getEmailEditText()?.hint =
            localizedHint(R.string.sns_confirmation_contact_email_placeholder)

        getContinueButton()?.text = localizedText(R.string.sns_confirmation_contact_action_send)

        getContinueButton()?.setOnClickListener {
            activity?.let {
                // Email sends the raw field text with the flag true; every other type, including
                // UNKNOWN, goes down the phone path with false.
                if (validationIdentifier == ValidationIdentifierType.EMAIL) {
                    viewModel.requestCode(it, getEmailEditText()?.text.toString(), true)
                } else//phone
                {
                    // Country code and number are joined with no separator, so "+1" and "5550100"
                    // give "+15550100".
                    val phoneNo: String = getPhoneLayout()?.selectedCountryCode
                        .toString() + getPhoneLayout()?.enteredFormattedFlaggedNumber
                            .toString()
                    viewModel.requestCode(it, phoneNo, false)
                }
            }
        }

        viewModel.sendResult.observe(viewLifecycleOwner, object : ScreenObserver<RequestCodeResponse>() {
            // Only success is handled here, and the reply is handed whole to the next screen.
            override fun onSuccess(data: RequestCodeResponse) {
                // The code check opens for the request the service answered (its id, code length
                // and resend time).
                navigate(
                    VerifyCodeFragment.ACTION_PHONE_VERIFICATION_CONFIRM_SCREEN,
                    VerifyCodeFragment(data)
                )
            }
        })

        viewModel.configResult.observe(viewLifecycleOwner, {
            when (it) {
                is ScreenResult.Error -> {
                    // Error removes the content entirely, while Loading below uses INVISIBLE so
                    // the layout keeps its size behind the progress indicator.
                    this.view?.findViewById<View>(R.id.sns_root)?.visibility = View.GONE
                    hideProgress()
                }
                is ScreenResult.Loading -> {
                    this.view?.findViewById<View>(R.id.sns_root)?.visibility = View.INVISIBLE
                    showProgress()
                }
                is ScreenResult.Success -> {
                    this.view?.findViewById<View>(R.id.sns_root)?.visibility = View.VISIBLE
                    hideProgress()
                    // A null country list leaves whatever the phone layout already holds.
                    it.data.init.countries?.let { countries ->
                        getPhoneLayout()?.addCountries(countries)
                    }
                }
            }
        })
        val sendVerificationViewModel = viewModel
        // The load runs in the view model's scope, so it is not tied to the view; its outcome
        // reaches this screen only through the observers.
        sendVerificationViewModel.viewModelScope.launch {
            sendVerificationViewModel.loadConfig()
        }
        // A config error only stops the progress indicator and does not change the content
        // visibility.
        viewModel.configError.observe(viewLifecycleOwner, {
            hideProgress()
        })
        getPhoneLayout()?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an error shown on the phone input.
                getPhoneLayout()?.error = null
                getPhoneLayout()?.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Only this watcher changes the button's enabled state, so on the phone path the button
        // keeps its initial state.
        getEmailLayout()?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                getEmailLayout()?.error = null
                getEmailLayout()?.isErrorEnabled = false
                val emailPattern =
                    "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}\$"
                val mEmailPattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE)

                val mMatcher = mEmailPattern!!.matcher(s.toString())
                getContinueButton()?.isEnabled = mMatcher.matches()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            } 

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Each getter looks its view up on every call and returns null once the fragment has no view.
     */
    fun getPhoneLayout(): SNSFlaggedInputLayout? = view?.findViewById(R.id.sns_phone)

    fun getEmailLayout(): TextInputLayout? = view?.findViewById(R.id.sns_email)

    fun getEmailEditText(): TextInputEditText? = view?.findViewById(R.id.sns_email_id)

    fun getContinueButton(): Button? = view?.findViewById(R.id.sns_continue)

}
