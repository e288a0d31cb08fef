/*
 * Drives the screen that waits for and then reads a document chip over NFC, wiring a lazily
 * created view model whose `state` LiveData it observes once its view exists. On every view
 * creation it registers the observer and then calls `prepare()`, which posts the first Listening
 * state. The view getters search the live view tree on every call and are read by helpers such as
 * `NfcReadCallback` and `ScanAnimationStarter`. `visibilityGroups` bundles the transitions used
 * for the screen's text block and its remaining controls.
 */
package app.allavo.read

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.transition.AutoTransition
import androidx.transition.TransitionSet
import app.click.ObserverDispatcher
import app.ui2.NfcVerificationController
import app.core.BaseStatusFragment
import com.ixrevan.sns.core.widget.SNSDotsProgressView
import transition.TextGroup
import landedor.com.R

class MrtdReadFragment : BaseStatusFragment<MrtdReadViewModel>() {

    /**
     * Created on first access through the factory, which gets this fragment as saved-state owner
     * and its arguments as default args, so keys such as ARGS_IDDOCTYPE reach the view model's
     * SavedStateHandle.
     */
    override val viewModel: MrtdReadViewModel by viewModels {
        MrtdReadViewModelFactory(this, errorRepository, arguments)
    }

    /**
     * Returns the same lazily built instance; `NfcReadCallback` reaches the view model through
     * this method.
     */
    override fun requireViewModel(): MrtdReadViewModel = viewModel

    /**
     * Set by `ScanAnimationStarter.run` to the running phone animation; stays null until that
     * runnable has run.
     */
    @JvmField var animatorSet: AnimatorSet? = null

    /**
     * The title, subtitle and hint ids go to a `TextGroup`, and the other six ids go to an
     * `AutoTransition`, so each id must exist in the layout for its transition to affect anything.
     */
    @JvmField val visibilityGroups: TransitionSet = TransitionSet().apply {
        addTransition(TextGroup().apply {
            mode = 3
            appendIds(R.id.sns_title)
            appendIds(R.id.sns_subtitle)
            appendIds(R.id.sns_hint)
        })
        addTransition(AutoTransition().apply {
            addTarget(R.id.sns_instructions)
            addTarget(R.id.sns_status)
            addTarget(R.id.sns_nfc_icon)
            addTarget(R.id.sns_reading_progress)
            addTarget(R.id.sns_primary_button)
            addTarget(R.id.sns_secondary_button)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so observation stops when the view is destroyed and starts
        // again with a fresh view.
        requireViewModel().state.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        // Runs on every view creation, so a recreated view resets the screen to Listening even if
        // a read had already progressed.
        requireViewModel().prepare()
    }

    override fun layoutId(): Int = R.layout.sns_fragment_mrtd_read

    /**
     * Does nothing unless the hosting activity implements `NfcVerificationController`.
     */
    override fun hideHostControls() {
        (activity as? NfcVerificationController)?.setVisible(false)
    }

    /**
     * This and the following getters are not cached and return null before the view is created or
     * after it is destroyed.
     */
    val contentView: ViewGroup? get() = view?.findViewById(R.id.sns_content)
    val progressView: SNSDotsProgressView? get() = view?.findViewById(R.id.sns_reading_progress)
    val hintView: TextView? get() = view?.findViewById(R.id.sns_hint)
    val instructionsGroup: Group? get() = view?.findViewById(R.id.sns_instructions)
    val nfcIconView: ImageView? get() = view?.findViewById(R.id.sns_nfc_icon)
    val phoneIconView: ImageView? get() = view?.findViewById(R.id.sns_phone)
    val primaryButton: Button? get() = view?.findViewById(R.id.sns_primary_button)
    val secondaryButton: Button? get() = view?.findViewById(R.id.sns_secondary_button)
    val statusIcon: ImageView? get() = view?.findViewById(R.id.sns_status)
    val subtitleView: TextView? get() = view?.findViewById(R.id.sns_subtitle)
    val titleView: TextView? get() = view?.findViewById(R.id.sns_title)

    companion object
}
