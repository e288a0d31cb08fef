/*
 * Debounces typing in a city search field, sending the trimmed text to the fragment's store as a
 * GetCitiesByName action once input pauses.
 */
package app.booking

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.ui.getTrimmedText
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectCityTextWatcher(
    private val fragment: SelectCityFragment,
    private val editText: EditText,
) : TextWatcher {
    private var searchJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Cancelling the pending job restarts the 500 ms wait, so typing "abc" quickly sends only
        // one search, for "abc".
        searchJob?.cancel()
        searchJob = fragment.lifecycleScope.launch {
            delay(500)
            fragment.store.accept(SelectCityFeature.Action.GetCitiesByName(editText.getTrimmedText()))
        }
    }
}
