/*
 * Shows a network error screen with a warning icon, a localized title and subtitle, and a retry
 * button. Its view model is built lazily by NetworkErrorViewModelFactory from the fragment, its
 * error repository and its arguments. Pressing retry asks the view model to run the host
 * activity's startVerification inside its loader action.
 */
package network.error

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
import com.ixrevan.sns.core.widget.SNSImageView
import app.activity.BaseActivity
import ui.ImageAssets
import landedor.com.R


internal class NetworkErrorFragment : BaseViewModelFragment<NetworkErrorViewModelHolder>() {

    companion object {}

    override val layoutId: Int
        get() = R.layout.sns_fragment_network_error

    override val errorState: TerminationResult
        get() = TerminationResult.AbnormalTermination(arguments?.getSerializable("arg_error").let { (it as? IdentityResult.Failure)?.exception })

    override val viewModel: NetworkErrorViewModelHolder by viewModels {
        NetworkErrorViewModelFactory(
            this,
            getErrorRepository(),
            arguments
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<SNSImageView>(R.id.sns_error_icon)?.let {
            // The icon is first set to the pending step state, and its drawable is replaced right
            // after.
            StepStateUtils.setStepState(it, StepState.PENDING)
        }

        // The warning picture of the SDK's drawable provider.
        this.view?.findViewById<SNSImageView>(R.id.sns_error_icon)?.apply {
            setImageDrawable(
                ImageAssets.getDrawableProvider().getDrawable(
                    requireContext(),
                    "pictureWarning"
                )
            )
        }

        this.view?.findViewById<TextView>(R.id.sns_error_title)?.text =
            getLocalizedString(R.string.sns_oops_network_title)

        this.view?.findViewById<TextView>(R.id.sns_error_subtitle)?.text =
            getLocalizedString(R.string.sns_oops_network_html)

        this.view?.findViewById<Button>(R.id.sns_primary_button)?.text =
            getLocalizedString(R.string.sns_oops_action_retry)

        this.view?.findViewById<Button>(R.id.sns_primary_button)?.setOnClickListener {
            // If the host activity is not a BaseActivity, the thrown exception goes to
            // onActionWithLoader, which decides how the failure is handled.
            viewModel.onActionWithLoader {
                (requireActivity() as? BaseActivity)?.startVerification() ?: throw Exception()
            }
        }
    }

}
