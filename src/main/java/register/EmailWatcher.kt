/*
 * Clears the email layout's error after each edit, so an error from a failed validation goes away
 * once the user types. The other two callbacks do nothing.
 */
package register

import android.text.Editable
import android.text.TextWatcher
import com.landedor.logged_out.databinding.FragmentRegisterBinding
import app.ui.setErrorText

class EmailWatcher(private val binding: FragmentRegisterBinding) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        binding.tilEmail.setErrorText(null)
    }
}
