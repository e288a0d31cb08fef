/*
 * Shows the letter rule's Boolean on the tvLatinCharactersCondition text view by recoloring its
 * text and compound drawables.
 */
package register

import com.landedor.logged_out.databinding.FragmentRegisterBinding

class ContainsLetterTint(
    private val binding: FragmentRegisterBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    /**
     * Text color and drawable tint both come from the presenter for the same value, so the two
     * stay in step.
     */
    override fun invoke(value: Boolean) {
        binding.tvLatinCharactersCondition.setTextColor(presenter.textColorForState(value))
        binding.tvLatinCharactersCondition.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
