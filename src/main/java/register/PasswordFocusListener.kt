package register

import android.view.View
import app.ui.setErrorText
import com.landedor.logged_out.databinding.FragmentRegisterBinding

/**
 * Clears the password error only on gaining focus, leaving it in place on loss
 * (DateTimeFocusListener's default kind, moved here).
 */
class PasswordFocusListener(private val binding: FragmentRegisterBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.tilPassword.setErrorText(null)
        }
    }
}
