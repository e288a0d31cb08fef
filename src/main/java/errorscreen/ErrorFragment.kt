/*
 * Shows a fatal-error screen with a rejected-state failure icon, a localized title, a subtitle
 * with clickable links and a back button. The view model comes from ErrorViewModelFactory, which
 * is given getErrorRepository() and the fragment arguments. Subtitle link taps are forwarded to
 * the view model's onLinkClicked. The termination result reported to the base class carries the
 * exception of the IdentityResult.Error stored under ARG_ERROR.
 */
package errorscreen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.account.base.BaseViewModelFragment
import app.identity2.IdentityResult
import app.identity2.TerminationResult
import app.ui.input.StepState
import app.ui.input.StepStateUtils
import app.ui2.formatText
import app.ui2.setOnLinkClickListener
import com.ixrevan.sns.core.widget.SNSImageView
import ui.ImageAssets
import landedor.com.R

class ErrorFragment : BaseViewModelFragment<ErrorViewModel>() {

    /**
     * Built lazily on first access, and the factory also receives the arguments as saved-state
     * defaults.
     */
    override val viewModel: ErrorViewModel by viewModels {
        val repository = getErrorRepository()
        ErrorViewModelFactory(this, repository, arguments)
    }

    override val layoutId: Int
        get() = R.layout.sns_fragment_common_error

    /**
     * If the arguments are missing, or ARG_ERROR holds something other than an
     * IdentityResult.Error, the exception passed on is null.
     */
    override val errorState: TerminationResult
        get() = TerminationResult.AbnormalTermination(
            (arguments?.getSerializable(ARG_ERROR) as? IdentityResult.Error)?.exception
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<SNSImageView>(R.id.sns_error_icon)?.apply {
            StepStateUtils.setStepState(this, StepState.REJECTED)
        }

        this.view?.findViewById<SNSImageView>(R.id.sns_error_icon)?.apply {
            setImageDrawable(ImageAssets.getDrawableProvider().getDrawable(requireContext(), "pictureFailure"))
        }

        this.view?.findViewById<TextView>(R.id.sns_error_title)?.apply {
            text = formatText(getLocalizedString(R.string.sns_oops_fatal_title), requireContext())
        }
        this.view?.findViewById<TextView>(R.id.sns_error_subtitle)?.apply {
            text = formatText(getLocalizedString(R.string.sns_oops_fatal_html), requireContext())
        }
        this.view?.findViewById<TextView>(R.id.sns_error_subtitle)?.apply {
            // Taps on links in the subtitle text are handed to the view model rather than handled
            // here.
            setOnLinkClickListener(this) {
                viewModel.onLinkClicked(it)
            }
        }
        this.view?.findViewById<Button>(R.id.sns_primary_button)?.apply {
            text = getLocalizedText(R.string.sns_oops_action_goBack)
        }
        this.view?.findViewById<Button>(R.id.sns_primary_button)?.apply {
            setOnClickListener { navigateBack() }
        }
    }

    companion object {

        private const val ARG_ERROR = "arg_error"
    }
}
