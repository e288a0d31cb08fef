package register

import app.ui.binding3.SurveyScreenBinding

class PasswordNotShortTint(
    private val binding: SurveyScreenBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Colour and tint follow the minimum length flag together.
        binding.counterText.setTextColor(presenter.textColorForState(value))
        binding.counterText.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
