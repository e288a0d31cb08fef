/*
 * Runs the screen where the user types the code sent to an e-mail or phone. The arguments carry a
 * RequestCodeResponse, which onCreate copies into the view model before onViewCreated reads it for
 * the field count, texts, identifier and resend delay. A completed pin goes to checkCode, and the
 * view model's LiveData then either tells the host activity to proceed or puts the message on the
 * OTP layout. The resend view calls sendVerification, and each successful send restarts the
 * countdown timer, which keeps that view disabled until it finishes.
 */
package app.status

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.core.BaseStatusFragment
import app.form.RequestCodeResponse
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.core.widget.pincode.SNSSquarePinField
import landedor.com.R
import java.util.concurrent.TimeUnit

class CheckVerificationCodeFragment :
    BaseStatusFragment<CheckVerificationCodeViewModel>() {
    override val viewModel: CheckVerificationCodeViewModel by viewModels {
        CheckVerificationCodeViewModelFactory(this, serviceLocator, arguments)
    }

    companion object {

        /**
         * One second in milliseconds; used as the timer's tick interval, so the countdown label
         * changes once a second.
         */
        val RESEND_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)

        /** The tag the send screen opens this screen under. */
        const val ACTION_PHONE_VERIFICATION_CONFIRM_SCREEN = "CheckVerificationCodeFragment"

        /** The code check for the request the send screen got answered (kept in the arguments under "RESULT"). */
        operator fun invoke(response: RequestCodeResponse) = CheckVerificationCodeFragment().apply {
            // The key must match the one onCreate reads, or the cast there fails.
            arguments = Bundle().apply { putParcelable("RESULT", response) }
        }
    }

    /**
     * Computed once, on first access, which must come after onCreate has set the response.
     * identifierType is lowercased and compared with each label; a null type or no match gives
     * UNKNOWN.
     */
    val status by lazy {
        ValidationIdentifierType.values().find { type ->
            type.label == viewModel.response.identifierType?.lowercase()
        } ?: ValidationIdentifierType.UNKNOWN
    }

    /**
     * Lasts as long as this fragment instance, and both onViewCreated and each successful resend
     * call start on it. A null timeToResendInSec falls back to 60 s, which is 60000 ms in 1000 ms
     * ticks.
     */
    val resendTimer by lazy {
        ResendCountdownTimer(
            fragment = this,
            millisInFuture = TimeUnit.SECONDS.toMillis(
                viewModel.response.timeToResendInSec ?: 60L
            ),
            countDownInterval = RESEND_DELAY_MILLIS
        )
    }

    override val layoutId = R.layout.sns_fragment_check_verification_code

    /**
     * These getters look the view up on every call and give null while there is no view, so each
     * use is null-safe.
     */
    val pinField: SNSSquarePinField?
        get() = view?.findViewById(R.id.sns_pin_code)

    val resendView: TextView?
        get() = view?.findViewById(R.id.sns_resend_verification_code)

    val otpLayout: TextInputLayout?
        get() = view?.findViewById(R.id.sns_otp_view)

    /** The same field, as the code check's error observer names it. */
    val codeInputLayout: TextInputLayout?
        get() = otpLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before status, resendTimer or onViewCreated read the response. requireArguments
        // throws if there are no arguments, and the cast throws if "RESULT" is missing or holds
        // another type.
        viewModel.response =
            requireArguments()["RESULT"] as RequestCodeResponse
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null code length returns from onViewCreated, so none of the later setup runs. If
        // pinField is null, the argument is never evaluated and setup continues.
        pinField
            ?.setNumberOfFields(viewModel.response.verificationCodeLength ?: return)
        this.view?.findViewById<TextView>(R.id.sns_powered)?.text =
            localizedText(R.string.sns_general_poweredBy)

        // UNKNOWN leaves the layout's own title in place.
        when (status) {
            ValidationIdentifierType.EMAIL -> this.view?.findViewById<TextView>(R.id.sns_title)?.text =
                localizedText(R.string.sns_confirmation_code_email_title)
            ValidationIdentifierType.PHONE -> this.view?.findViewById<TextView>(R.id.sns_title)?.text =
                localizedText(R.string.sns_confirmation_code_phone_title)
            else -> Unit
        }

        // The placeholder is the label in braces, so a label x replaces "{x}" with the identifier,
        // or with an empty string when the identifier is null.
        when (status) {
            ValidationIdentifierType.EMAIL -> this.view?.findViewById<TextView>(R.id.sns_subtitle)?.text =
                localizedText(R.string.sns_confirmation_code_email_subtitle).toString()
                    .replace(
                        "{${status.label}}",
                        viewModel.response.identifier ?: "",
                    )
            ValidationIdentifierType.PHONE -> this.view?.findViewById<TextView>(R.id.sns_subtitle)?.text =
                localizedText(R.string.sns_confirmation_code_phone_subtitle).toString()
                    .replace(
                        "{${status.label}}",
                        viewModel.response.identifier ?: "",
                    )
            else -> Unit
        }

        resendView?.text = localizedText(R.string.sns_confirmation_code_action_resend)

        // Fires once all fields are filled; a null response id is sent as an empty string.
        pinField?.setOnTextCompleteListener {
            viewModel.checkCode(viewModel.response.id ?: "", it)
        }

        pinField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit removes the previous error, so a rejected code's message disappears as
                // soon as the user retypes.
                otpLayout?.error = null // Clear the error
            }
            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        })

        resendView?.setOnClickListener {
            // Asks again with the same type and identifier; a success reaches sendCodeResult and
            // restarts the timer.
            viewModel.sendVerification(status.label, viewModel.response.identifier ?: "")
        }

        // Starts at once, so resend stays disabled for the first delay.
        resendTimer.start()

        // Focus the pin field and show the keyboard once its window has focus
        pinField?.let { field ->
            field.requestFocus()
            // With focus already present, post defers showSoftInput until after the current pass.
            // Without it, a one-shot listener waits for focus.
            if (field.hasWindowFocus()) {
                if (field.isFocused) {
                    field.post {
                        (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            } else {
                field.viewTreeObserver.addOnWindowFocusChangeListener(
                    object : ViewTreeObserver.OnWindowFocusChangeListener {
                        override fun onWindowFocusChanged(hasFocus: Boolean) {
                            if (hasFocus) {
                                if (field.isFocused) {
                                    field.post {
                                        (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                            ?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
                                    }
                                }
                                // Removed only once focus arrives, so later focus changes do not
                                // reopen the keyboard.
                                field.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                            }
                        }
                    }
                )
            }
        }

        viewModel.sendCodeResult.observe(viewLifecycleOwner) {
            resendTimer.start()
        }

        // Proceeds only when the activity is of that type; otherwise a success does nothing here.
        viewModel.checkCodeResult.observe(viewLifecycleOwner) {
            // The contact is confirmed: the step is done, and the SDK's host goes on to the next one.
            (activity as? app.ui2.NfcVerificationController)?.proceed()
        }

        viewModel.checkCodeError.observe(viewLifecycleOwner) {
            // The message stays until the next edit clears it.
            otpLayout?.error = it.message
        }
    }
}
