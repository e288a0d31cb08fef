/*
 * Calls validate on the held WithdrawFields after every text change it observes. The edited text
 * is not passed on, and the before and during callbacks are empty.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import com.landedor.global.widgets.WithdrawFields

internal class WithdrawFieldsTextWatcher(private val fields: WithdrawFields) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        fields.validate()
    }

}
