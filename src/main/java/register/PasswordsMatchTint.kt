package register

import app.ui.binding3.SurveyScreenBinding

class PasswordsMatchTint(
    private val binding: SurveyScreenBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Text colour and icon tint come from the same flag, so they change together.
        binding.hintText.setTextColor(presenter.textColorForState(value))
        binding.hintText.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
