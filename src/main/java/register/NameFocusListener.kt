/*
 * When the name field loses focus, the trimmed text of etName goes to the register store as a
 * ValidateName action. Gaining focus sends nothing.
 */
package register

import android.view.View
import app.ui.getTrimmedText
import com.landedor.logged_out.databinding.FragmentRegisterBinding

/**
 * Validates the trimmed name when the field loses focus.
 */
class NameFocusListener(
    private val binding: FragmentRegisterBinding,
    private val fragment: RegisterFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Only losing focus triggers validation, so the name is checked once the user leaves the
        // field.
        if (!hasFocus) {
            fragment.store.accept(RegisterFeature.Action.ValidateName(binding.etName.getTrimmedText()))
        }
    }
}
