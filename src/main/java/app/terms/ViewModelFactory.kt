/*
 * Builds a TermsViewModel for any requested class and takes the repository from the host activity,
 * which must be an SdkComponentHolder.
 */
package app.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import host.SdkComponentHolder

class ViewModelFactory(private val owner: TermsFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TermsViewModel(
        (owner.requireActivity() as SdkComponentHolder).sdkComponent().repository()
    ) as T
}
