/*
 * Enables the fragment's button b only while the referral code field holds non-blank text, and the
 * other two watcher callbacks do nothing.
 */
package app.referral.setreferrer

import android.text.Editable
import android.text.TextWatcher

class ReferralCodeWatcher(private val fragment: SetReferrerFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Null text or whitespace-only text, such as three spaces, disables the button.
        fragment.binding.b.isEnabled = s != null && !s.isBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
