/*
 * After each edit of the password field, sends the trimmed password to the fragment's store as a
 * ValidatePassword action, then clears the password layout's error. The other two callbacks do
 * nothing.
 */
package register

import android.text.Editable
import android.text.TextWatcher
import com.landedor.logged_out.databinding.FragmentRegisterBinding
import app.ui.setErrorText
import app.ui.getTrimmedText

class PasswordWatcher(
    private val fragment: RegisterFragment,
    private val binding: FragmentRegisterBinding
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Only the password is sent here; the confirmation match is checked by
        // PasswordConfirmWatcher.
        fragment.store.accept(
            RegisterFeature.Action.ValidatePassword(
                fragment.viewBinding.etPassword.getTrimmedText()
            )
        )
        binding.tilPassword.setErrorText(null)
    }
}
