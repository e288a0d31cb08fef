/*
 * On each edit of the email field, sends both trimmed field values to the fragment's store as
 * SetLoginBtnEnabledState, then clears the email error text.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import app.login.LoginFeature.Intent2 as Event
import app.ui.getTrimmedText
import app.ui.setErrorText
import com.landedor.logged_out.databinding.FragmentLoginBinding

class EmailTextWatcher(private val fragment: LoginFragment, private val binding: FragmentLoginBinding) : TextWatcher {


    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Both fields are read, not just email, so the event carries the full current pair, such
        // as an edited email with an unchanged password.
        fragment.store.accept(Event.SetLoginBtnEnabledState(binding.etEmail.getTrimmedText(), binding.etPassword.getTrimmedText()))
        binding.tilEmail.setErrorText(null)
    }
}
