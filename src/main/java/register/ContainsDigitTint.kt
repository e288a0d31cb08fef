package register

import app.ui.binding3.SurveyScreenBinding

class ContainsDigitTint(
    private val binding: SurveyScreenBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Colour and tint follow the contains digit flag together.
        binding.headerText.setTextColor(presenter.textColorForState(value))
        binding.headerText.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
