package register

import app.ui.binding3.SurveyScreenBinding

class ContainsLetterTint(
    private val binding: SurveyScreenBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Colour and tint follow the contains letter flag together.
        binding.footerText.setTextColor(presenter.textColorForState(value))
        binding.footerText.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
