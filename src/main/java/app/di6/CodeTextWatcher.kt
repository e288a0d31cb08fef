/*
 * Clears the code field's error on every edit, then sends a Verify event with the text to the
 * fragment's feature once exactly six characters are present.
 */
package app.di6

import android.text.Editable
import android.text.TextWatcher
import app.ui.setErrorText

class CodeTextWatcher(private val fragment: TwoStepAuthorizationFragment) : TextWatcher {

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
        // Clearing first makes a Failure message shown by the fragment disappear as soon as the
        // user edits.
        fragment.viewBinding.tilCode.setErrorText(null)
        if (text != null) {
            val code = text.toString()
            // The code is submitted as soon as all six characters are entered
            if (text.length == 6)
                fragment.feature.accept(TwoStepAuthorizationFeature.Event.Verify(code))
        }
    }
}
