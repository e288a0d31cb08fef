// Stand-in for the identity-verification SDK's base screen (the SDK is a third-party verification
// service that no package registry serves): inflates layoutId, reads texts from the service's
// strings (falling back to the app's resources), opens links the model reports, and leaves the
// flow with the screen's errorState as the SDK's result.
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activity.BaseActivity
import app.identity2.TerminationResult
import app.ui2.NfcVerificationController
import app.ui2.ResourceText
import ui.ErrorRepository
import landedor.com.R

abstract class BaseStatusFragment<VM : BaseStatusViewModel> : Fragment() {

    abstract val viewModel: VM

    /** The same view model, as the status and chip-read screens name it. */
    open fun getStatusViewModel(): VM = viewModel

    open fun requireViewModel(): VM = viewModel

    /** The screen's layout; a screen names it under one of these three names. */
    open val layoutId: Int
        get() = layoutId()

    open fun layoutId(): Int = layoutResId

    open val layoutResId: Int
        get() = 0

    /** The SDK's result when the user leaves the flow from this screen. */
    open val errorState: TerminationResult
        get() = TerminationResult.SuccessTermination()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.linkLiveData.observe(viewLifecycleOwner) { link ->
            if (link != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    fun getErrorRepository(): ErrorRepository = (requireActivity() as BaseActivity).serviceLocator

    /** The same service locator, as the SDK's screens name it. */
    val serviceLocator: ErrorRepository
        @JvmName("serviceLocator") get() = getErrorRepository()

    fun getServiceLocator(): ErrorRepository = getErrorRepository()

    val errorRepository: ErrorRepository
        @JvmName("errorRepository") get() = getErrorRepository()

    fun getConfig(): ErrorRepository = getErrorRepository()

    fun getLocalizedString(id: Int): String =
        ResourceText.strings[resources.getResourceEntryName(id)] ?: getString(id)

    fun getLocalizedText(id: Int): CharSequence = ResourceText.styled(getLocalizedString(id), requireContext())

    fun localizedString(id: Int): String = getLocalizedString(id)

    fun localizedText(id: Int): CharSequence = getLocalizedText(id)

    fun resolveString(id: Int): String = getLocalizedString(id)

    fun localizedHint(id: Int): CharSequence = getLocalizedText(id)

    /** Shows or hides the SDK host's progress over this screen (the phone/e-mail screen's config load). */
    fun showProgress() = setHostProgress(true)

    fun hideProgress() = setHostProgress(false)

    private fun setHostProgress(visible: Boolean) {
        activity?.findViewById<View>(R.id.sns_progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Opens the flow's next screen in the SDK host's container in place of this one, under tag (the
     * phone/e-mail screen opens the code check).
     */
    fun navigate(tag: String, fragment: Fragment) {
        parentFragmentManager.beginTransaction().replace(R.id.sns_container, fragment, tag).commit()
    }

    /** The user accepted what this screen shows (its terms). */
    open fun onAcceptClicked() {}

    open fun cancelVerification() {
        requireActivity().finish()
    }

    /** Closes the SDK host from this screen. */
    open fun dismissHost() {
        cancelVerification()
    }

    /** Hides the host's own controls while this screen shows. */
    open fun hideHostControls() {}

    /** Leaves the flow with this screen's result. */
    fun navigateBack() {
        (activity as? NfcVerificationController)?.setResult(errorState)
        cancelVerification()
    }
}
