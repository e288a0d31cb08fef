/*
 * Forwards every edit of the amount field to the fragment's store as a SetAmount intent carrying
 * the full current text; the before and during callbacks do nothing.
 */
package app.cardlimit

import android.text.Editable
import android.text.TextWatcher

class LimitTextWatcher(
        private val owner: CardLimitFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is sent as an empty string.
        val string = s?.toString() ?: ""
        owner.store.accept(EditCardLimitFeature.Intent2.SetAmount(string))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no ops
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //no ops
    }
}
