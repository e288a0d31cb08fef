/*
 * The fragment attaches this to the new password field. It sends a ValidateNewPassword intent with
 * getCurrentPassword on every edit, with no debounce, so the rule checks follow each keystroke.
 */
package app.focus

import android.text.Editable
import android.text.TextWatcher

class OldPasswordWatcher(
    private val fragment: PasswordChangeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.store.accept(
            PasswordChangeFeature.Intent.ValidateNewPassword(
                fragment.getCurrentPassword()
            )
        )
    }
}
