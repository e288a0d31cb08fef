/*
 * Shows the password-match Boolean on the tvPasswordsMatch text view by recoloring its text and
 * compound drawables.
 */
package register

import com.landedor.logged_out.databinding.FragmentRegisterBinding

class PasswordsMatchTint(
    private val binding: FragmentRegisterBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    /**
     * Text color and drawable tint both come from the presenter for the same value, so the two
     * stay in step.
     */
    override fun invoke(value: Boolean) {
        binding.tvPasswordsMatch.setTextColor(presenter.textColorForState(value))
        binding.tvPasswordsMatch.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
