/*
 * Reports each edit of the name field to the profile change store and clears the name field's
 * error.
 */
package profile.change

import android.text.Editable
import android.text.TextWatcher
import databinding.FragmentProfileChangeBinding
import profile.change.ProfileChangeFeature.ProfileChangeEvent
import app.ui.setErrorText

class NameTextWatcher(
    private val fragment: ProfileChangeFragment,
    private val binding: FragmentProfileChangeBinding
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Every edit passes the new text to the store, or null if the editable is null, so the
        // store's state decides whether the save button is enabled.
        fragment.store.accept(ProfileChangeEvent.SetButtonEnabledState(s?.toString()))
        // Clears any error shown after a failed validation once the user edits the name again.
        binding.tilName.setErrorText(null)
    }
}
