/*
 * Debounces amount input: each edit clears the sum field's error, cancels the update still waiting
 * and starts a new one in the fragment's lifecycleScope, so only the last edit in a burst reaches
 * the store, as trimmed text in SetAmount after 500 ms.
 */
package card.replenishment

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.ui.setErrorText
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AmountTextWatcher(
    private val fragment: CardReplenishmentFragment
) : TextWatcher {
    private var pending: Job? = null

    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            viewBinding.tilSum.setErrorText(null)
            pending?.cancel()
            pending = lifecycleScope.launch {
                delay(500L)
                store.accept(
                    CardReplenishmentFeature.Action.SetAmount(editable?.trim()?.toString().orEmpty())
                )
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
}
