/*
 * Passes each edit of the email field to the password-reset store as a validation intent and
 * copies the trimmed text into tvEmail.
 */
package app.dashboard

import android.text.Editable
import android.text.TextWatcher
import app.ui.getTrimmedText
import com.landedor.logged_out.databinding.FragmentPasswordResetBinding
import app.dashboard.PasswordResetFeature.Intent

internal class EmailTextWatcher(
  private val fragment: PasswordResetFragment,
  private val binding: FragmentPasswordResetBinding
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  /**
   * Reads the text through the fragment's binding rather than from the editable, so both the store
   * and the label get the trimmed value.
   */
  override fun afterTextChanged(editable: Editable?) {
    fragment.store.accept(Intent.ValidateEmail(fragment.viewBinding.etEmail.getTrimmedText()))
    binding.tvEmail.text = fragment.viewBinding.etEmail.getTrimmedText()
  }
}
