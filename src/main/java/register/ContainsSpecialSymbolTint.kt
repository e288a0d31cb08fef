package register

import app.ui.binding3.SurveyScreenBinding

class ContainsSpecialSymbolTint(
    private val binding: SurveyScreenBinding,
    private val presenter: RegisterFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Colour and tint follow the special symbol flag together.
        binding.statusText.setTextColor(presenter.textColorForState(value))
        binding.statusText.setCompoundDrawableTintList(presenter.tintColorStates(value))
    }
}
