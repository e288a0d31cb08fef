/*
 * Fragment base paired with BaseViewModel. Once the view exists, it forwards each unhandled
 * IdentityResult to the activity if that activity is an NfcVerificationController. Cancellation
 * goes to the same activity.
 */
package app.account.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.core.BaseStatusFragment
import app.ui2.NfcVerificationController

abstract class BaseViewModelFragment<VM : BaseViewModel> : BaseStatusFragment<VM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer { result ->
            val content = result?.getContentIfNotHandled()
            if (content != null) {
                (activity as? NfcVerificationController)?.setListener(content)
            }
        })

    }

    final override fun cancelVerification() {
        (activity as? NfcVerificationController)?.cancel()
    }

}
