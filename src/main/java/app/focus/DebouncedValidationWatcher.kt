/*
 * Debounces validation of the old password. Each edit clears the old-password error at once and
 * schedules a single ValidateOldPassword intent for 500 ms later. The field is read only when that
 * delay ends.
 */
package app.focus

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentPasswordChangeBinding
import app.ui.setErrorText
import app.ui.trimmedTextField
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedValidationWatcher(
    private val fragment: PasswordChangeFragment,
    private val binding: FragmentPasswordChangeBinding
) : TextWatcher {
    private var pending: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Cancelling the previous job keeps only the latest edit alive. For example, edits at 0,
        // 200 and 400 ms send one intent, at 900 ms, carrying the text as it stands then.
        pending?.cancel()
        pending = fragment.lifecycleScope.launch {
            delay(500L)

            fragment.store.accept(
                PasswordChangeFeature.Intent.ValidateOldPassword(
                    fragment.binding.etOldPassword.trimmedTextField()
                )
            )
        }

        binding.tilOldPassword.setErrorText(null)
    }
}
