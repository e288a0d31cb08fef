/*
 * Creates a StatusViewModel from the host activity's repository. The fragment must be attached to
 * an activity that is a BaseActivity, or else requireActivity or the cast throws.
 */
package app.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity

class StatusViewModelFactory(private val owner: StatusFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        StatusViewModel(
            (owner.requireActivity() as BaseActivity<*>).component.repository
        ).let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        }
    }
}
