package app.login

import android.view.View
import app.ui.getTrimmedText
import com.landedor.logged_out.databinding.FragmentRegisterBinding
import register.RegisterFeature
import register.RegisterFragment

/**
 * Focus listener of an e-mail field; [kind] selects the screen. Kind 1, the sign-up form's,
 * validates the trimmed e-mail when the field loses focus.
 */
class EmailFocusListener(
    private val binding: FragmentRegisterBinding,
    private val fragment: RegisterFragment,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            1 -> if (!hasFocus) {
                fragment.store.accept(RegisterFeature.Action.ValidateEmail(binding.etEmail.getTrimmedText()))
            }
        }
    }
}
