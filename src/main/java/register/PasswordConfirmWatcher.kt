package register

import android.text.Editable
import android.text.TextWatcher
import com.landedor.logged_out.databinding.FragmentRegisterBinding
import ui.ViewUtils

class PasswordConfirmWatcher(
    private val fragment: RegisterFragment,
    private val binding: FragmentRegisterBinding
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Both values are sent because the match check needs the current password as well as the
        // confirmation. The confirmation error is cleared afterwards.
        fragment.getPresenter().accept(
            RegisterFeature.Action.ValidateConfirmPassword(
                ViewUtils.getTrimmedText(fragment.viewBinding.etPassword),
                ViewUtils.getTrimmedText(fragment.viewBinding.etPasswordConfirmation)
            )
        )
        ViewUtils.setErrorText(binding.tilPasswordConfirm, null)
    }
}
