/*
 * Sends a ValidateConfirmPassword intent to the fragment's store after every edit of the confirm
 * field. The intent pairs the new password from getCurrentPassword with the confirm text, so the
 * feature can compare the two.
 */
package app.focus

import android.text.Editable
import android.text.TextWatcher
import app.ui.trimmedTextField

class ConfirmPasswordWatcher(
    private val fragment: PasswordChangeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        fragment.store.accept(
            PasswordChangeFeature.Intent.ValidateConfirmPassword(
                fragment.getCurrentPassword(),
                fragment.binding.etConfirmPassword.trimmedTextField()
            )
        )
    }
}
