/*
 * Builds a new SupportViewModel on each create call, whatever class is requested.
 */
package normelin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SupportViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SupportViewModel() as T
    }
}
