package register

import android.view.View
import app.ui.getTrimmedText
import com.landedor.logged_out.databinding.FragmentRegisterBinding

/**
 * Validates the trimmed e-mail when the field loses focus.
 */
class EmailFocusListener(
    private val binding: FragmentRegisterBinding,
    private val fragment: RegisterFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            fragment.store.accept(RegisterFeature.Action.ValidateEmail(binding.etEmail.getTrimmedText()))
        }
    }
}
