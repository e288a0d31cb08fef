package register

import app.common.ui.StateHolder
import app.ui.binding3.SurveyScreenBinding

class PasswordFormBinder(
    private val binding: SurveyScreenBinding,
    private val presenter: RegisterFragment
) : (StateHolder.FieldWatcher) -> Unit {
    /**
     * Each rule pairs one State field with the view it updates. A new rule needs a property, a
     * tint class and a line here.
     */
    override fun invoke(holder: StateHolder.FieldWatcher) {
        with(holder) {
            watchField(PasswordNotShortProperty, PasswordNotShortTint(binding, presenter))
            watchField(ContainsLetterProperty, ContainsLetterTint(binding, presenter))
            watchField(ContainsDigitProperty, ContainsDigitTint(binding, presenter))
            watchField(ContainsSpecialSymbolProperty, ContainsSpecialSymbolTint(binding, presenter))
            watchField(PasswordsMatchProperty, PasswordsMatchTint(binding, presenter))
            watchField(TermsProperty, TermsSubmitter(presenter))
        }
    }
}
