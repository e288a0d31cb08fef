/*
 * Connects RegisterFeature.State to the register screen by pairing six property objects with six
 * handlers on a StateHolder FieldWatcher. Each property object picks one State field. Its handler
 * receives that field's value and either recolors one condition text view or fills the terms list.
 */
package register

import app.common.ui.StateHolder
import com.landedor.logged_out.databinding.FragmentRegisterBinding

class PasswordFormBinder(
    private val binding: FragmentRegisterBinding,
    private val presenter: RegisterFragment
) : (StateHolder<RegisterFeature.State>.FieldWatcher) -> Unit {
    /**
     * Each pair is registered through watchField on the given holder, and every handler shares
     * this binding and presenter.
     */
    override fun invoke(holder: StateHolder<RegisterFeature.State>.FieldWatcher) {
        with(holder) {
            watchField(PasswordNotShortProperty, PasswordNotShortTint(binding, presenter))
            watchField(ContainsLetterProperty, ContainsLetterTint(binding, presenter))
            watchField(ContainsDigitProperty, ContainsDigitTint(binding, presenter))
            watchField(ContainsSpecialSymbolProperty, ContainsSpecialSymbolTint(binding, presenter))
            watchField(PasswordsMatchProperty, PasswordsMatchTint(binding, presenter))
            // Unlike the five Boolean rules above, this pair passes a list of terms to an adapter
            // instead of tinting a view.
            watchField(TermsProperty, TermsSubmitter(presenter))
        }
    }
}
