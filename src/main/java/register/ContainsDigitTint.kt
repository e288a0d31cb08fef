/*
 * Shows the digit rule's Boolean on the tvDigitsCondition text view by recoloring its text and
 * compound drawables.
 */
package register

import com.landedor.logged_out.databinding.FragmentRegisterBinding

class ContainsDigitTint(
    private val binding: FragmentRegisterBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    /**
     * Text color and drawable tint both come from the presenter for the same value, so the two
     * stay in step.
     */
    override fun invoke(value: Boolean) {
        binding.tvDigitsCondition.setTextColor(presenter.textColorForState(value))
        binding.tvDigitsCondition.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
