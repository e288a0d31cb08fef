/*
 * Shows the applicant's status screen, rendering each StatusItem the view model emits and relaying
 * view model callbacks to the hosting activity. onStart launches the status update job in the view
 * model's scope, and onStop cancels that job and the refresh timer, so updates run only while the
 * fragment is started. onViewCreated ties observers to the view lifecycle: uiState drives
 * changeUiState, a message opens a terms sheet, and host events, finish, dismiss and document
 * events reach the host through a weak reference. A document tap travels from DocumentAdapter
 * through DocumentSelectedHandler to documentEvent and then on to the host.
 */
package app.ui.status

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.documents.DocumentAdapter
import ui.documents.ItemAdapter
import app.ui2.ResourceText
import app.ui2.setOnLinkClickListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.terms.TermsFragment
import app.ui2.NfcVerificationController
import app.ui.status.SNSApplicantStatusViewModelFactory as ApplicantStatusViewModelFactory
import app.core.BaseStatusFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import androidx.lifecycle.asLiveData
import logging.Logger
import androidx.transition.AutoTransition as DefaultTransitionGroup
import androidx.transition.TransitionSet as TransitionGroup
import landedor.com.R

internal class ApplicantStatusFragment : BaseStatusFragment<ApplicantStatusViewModel>() {

    companion object {

        private const val TERMS_FRAGMENT_TAG = "TermsAndConditionsBottomSheet"
    }

    /**
     * viewModels creates the view model lazily on first access, through a factory given this
     * fragment, its config and its arguments.
     */
    override val viewModel: ApplicantStatusViewModel by viewModels {
        ApplicantStatusViewModelFactory(this, getConfig(), arguments)
    }

    // Transition targeting the status screen's views.
    val statusTransition = TransitionGroup().apply {
        // Only these seven views animate when the state changes.
        addTransition(DefaultTransitionGroup().apply {
            addTarget(R.id.sns_footer)
            addTarget(R.id.sns_subtitle)
            addTarget(R.id.sns_title)
            addTarget(R.id.sns_primary_button)
            addTarget(R.id.sns_status_title)
            addTarget(R.id.sns_status_comment)
            addTarget(R.id.sns_status_icon)
        })
    }

    override fun onStart() {
        super.onStart()
        val statusViewModel = getStatusViewModel()
        // Storing the job lets onStop cancel it when the fragment stops.
        statusViewModel.statusJob = statusViewModel.viewModelScope.launch { statusViewModel.updateStatus() }
    }

    override fun onStop() {
        val statusViewModel = getStatusViewModel()
        // Both the job and the refresh timer are cancelled and cleared before super.onStop, so the
        // next onStart begins afresh.
        statusViewModel.statusJob?.cancel()
        statusViewModel.statusJob = null
        Logger.log("Cancel status update timer")
        statusViewModel.refreshTimer?.cancel()
        statusViewModel.refreshTimer = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is held weakly so the callbacks stored in the view model do not keep the
        // activity alive; each call is skipped if the activity is gone or is not a
        // NfcVerificationController.
        val host = WeakReference<NfcVerificationController>((activity as? NfcVerificationController))

        getStatusViewModel().hostEvents.observe(viewLifecycleOwner) { host.get()?.openWebPage(it) }

        // Converting uiState to LiveData stops delivery with the view lifecycle.
        getStatusViewModel().uiState.asLiveData().observe(viewLifecycleOwner) {
            changeUiState(it)
        }

        getStatusViewModel().onFinished = {
            host.get()?.cancel()
        }

        // The tag check stops a second terms sheet from stacking on one already shown; the message
        // goes in under ARGS_DATA, and the back stack entry lets back close the sheet.
        getStatusViewModel().onMessage = { message: String ->
            if (childFragmentManager.findFragmentByTag(TERMS_FRAGMENT_TAG) == null) {
                val fragment = TermsFragment()
                val arguments = Bundle()
                arguments.putString("ARGS_DATA", message)
                fragment.arguments = arguments
                childFragmentManager.beginTransaction()
                    .replace(R.id.sns_container, fragment, TERMS_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit()
            }
        }

        getStatusViewModel().onDismiss = {
            host.get()?.retry()
        }

        view.findViewById<Button>(R.id.sns_primary_button).setOnClickListener { getStatusViewModel().onContinueClicked() }

        // The applicant's documents: a tap on one to redo opens its step in the host.
        view.findViewById<RecyclerView>(R.id.sns_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The handler holds the fragment and reaches the view model through it on each tap.
            adapter = DocumentAdapter(DocumentSelectedHandler(this@ApplicantStatusFragment))
        }
        // The event is unwrapped with getContentIfNotHandled, and a null result sends nothing to
        // the host.
        getStatusViewModel().documentEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { document -> host.get()?.setDocument(document) }
        }
    }

    /**
     * Cancels through the activity directly rather than through the weak reference.
     */
    override fun dismissHost() {
        (activity as? NfcVerificationController)?.cancel()
    }

    override val layoutResId: Int
        get() = R.layout.sns_fragment_applicant_status

    override fun getStatusViewModel(): ApplicantStatusViewModel = viewModel

    /**
     * Shows the state the view model computed: its title, subtitle and footer (HTML), a link
     * item's status block (title, comment, icon), the action button only when the item names
     * one (none while pending), and the item's documents, each in its state.
     */
    private fun changeUiState(item: StatusItem) {
        // Returns without changes when the view is gone or is not a ViewGroup.
        val root = view as? ViewGroup ?: return
        // The delayed transition must begin before the views change, so that the changes are
        // animated.
        TransitionManager.beginDelayedTransition(root, statusTransition)
        ResourceText.applyText(root.findViewById(R.id.sns_title), item.title)
        ResourceText.applyText(root.findViewById(R.id.sns_subtitle), item.subtitle)
        // The hint is styled from its string form, and a null hint passes null to applyText.
        ResourceText.applyText(root.findViewById(R.id.sns_footer), item.hint?.let { ResourceText.styled(it.toString(), root.context) })
        // The link listener is attached again on every state change.
        setOnLinkClickListener(root.findViewById(R.id.sns_footer)) { getStatusViewModel().onTermsLinksClicked() }
        root.findViewById<Button>(R.id.sns_primary_button).apply {
            text = item.footer
            isVisible = item.footer != null
        }
        // For items that are not LinkStatusItem, linkItem is null, so null is passed for the
        // status title and comment and the icon is hidden.
        val linkItem = item as? StatusItem.LinkStatusItem
        ResourceText.applyText(root.findViewById(R.id.sns_status_title), linkItem?.title2)
        getStatusCommentView()?.let { ResourceText.applyText(it, linkItem?.subtitle2) }
        root.findViewById<View>(R.id.sns_status_icon).isVisible = linkItem?.icon != null
        (root.findViewById<RecyclerView>(R.id.sns_list).adapter as DocumentAdapter).run {
            // The diff is computed against a copy of the old list before that list is replaced,
            // then dispatched so the adapter updates only the rows that changed.
            val diff = DiffUtil.calculateDiff(ItemAdapter.DiffCallback(items.toList(), item.items))
            items.clear()
            items.addAll(item.items)
            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    fun getStatusCommentView(): TextView? = view?.findViewById(R.id.sns_status_comment)
}
