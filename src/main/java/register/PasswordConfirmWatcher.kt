/*
 * After each edit of the confirmation field, sends the trimmed password and the trimmed
 * confirmation to the fragment's store as a ValidateConfirmPassword action, then clears the
 * confirmation layout's error. The other two callbacks do nothing.
 */
package register

import android.text.Editable
import android.text.TextWatcher
import com.landedor.logged_out.databinding.FragmentRegisterBinding
import app.ui.setErrorText
import app.ui.getTrimmedText

class PasswordConfirmWatcher(
    private val fragment: RegisterFragment,
    private val binding: FragmentRegisterBinding
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Both values are read from the fragment's binding rather than from editable, so each
        // check sees both fields as they are now.
        fragment.store.accept(
            RegisterFeature.Action.ValidateConfirmPassword(
                fragment.viewBinding.etPassword.getTrimmedText(),
                fragment.viewBinding.etPasswordConfirmation.getTrimmedText()
            )
        )
        binding.tilPasswordConfirm.setErrorText(null)
    }
}
