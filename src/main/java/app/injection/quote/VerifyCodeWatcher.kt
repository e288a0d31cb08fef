/*
 * Enables the verify button only while the trimmed code field holds exactly six characters, and
 * checks again after every edit.
 */
package app.injection.quote

import android.text.Editable
import android.text.TextWatcher
import app.ui.getTrimmedText
import databinding.FragmentMailVerifyBinding

class VerifyCodeWatcher(private val binding: FragmentMailVerifyBinding) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // For example, " 12345 " trims to five characters and leaves the button disabled.
        binding.btnVerify.isEnabled = binding.etCode.getTrimmedText().length == 6
    }
}
