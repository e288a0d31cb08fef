/*
 * Shows the result of a contact verification request, passed in the "status" argument, and lets
 * the user go back. onViewCreated reads that RequestCodeResponse, hides the primary "try again"
 * button, maps the status string to a ReviewStatusMapper entry and then sets the icon and comment
 * text. A verified result returns automatically after one second. A rejected result shows the
 * button so the user leaves by tapping it, and any other status leaves the screen as laid out. The
 * view model is created lazily through StatusViewModelFactory with this fragment as owner.
 */
package app.status

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.core.BaseStatusFragment
import app.form.RequestCodeResponse
import app.form.ReviewStatusMapper
import app.form2.ApplicantViewModel
import app.ui.input.StepState
import app.ui.input.setStepState
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import java.util.concurrent.TimeUnit
import landedor.com.R

class StatusFragment : BaseStatusFragment() {

    private val viewModel by viewModels<StatusViewModel> { StatusViewModelFactory(this) }

    override fun getLayoutId(): Int = R.layout.sns_fragment_check_status

    override fun getViewModel(): ApplicantViewModel = viewModel

    /**
     * Looks the view up on every call, so it returns null before the fragment's view exists or
     * after it is destroyed.
     */
    fun getStatusIcon(): ImageView? = view?.findViewById(R.id.sns_status_icon)

    fun getPrimaryButton(): SNSPrimaryButton? = view?.findViewById(R.id.sns_primary_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument the screen keeps its layout defaults and no click handler is set.
        val status = requireArguments().getParcelable<RequestCodeResponse>("status") ?: return
        getPrimaryButton()?.isVisible = false
        getPrimaryButton()?.text = getLocalizedText(R.string.sns_confirmation_result_action_tryAgain)
        getPrimaryButton()?.setOnClickListener(::onBack)
        // Unknown status values fall back to REQUEST_ERROR
        when (ReviewStatusMapper.values()
            .firstOrNull { it.value == status.status?.lowercase() }
            ?: ReviewStatusMapper.REQUEST_ERROR) {
            ReviewStatusMapper.REQUEST_VERIFIED -> {
                getStatusIcon()?.setStepState(StepState.APPROVED)
                // Identifier types other than phone or email leave the comment empty.
                this.view?.findViewById<TextView?>(R.id.sns_status_comment)?.text =
                    when (status.identifierType) {
                        "phone" -> getLocalizedText(R.string.sns_confirmation_result_phone_success_title)
                        "email" -> getLocalizedText(R.string.sns_confirmation_result_email_success_title)
                        else -> ""
                    }
                getStatusIcon()?.setImageResource(R.drawable.sns_ic_success)
                // Goes back after 1000 ms without any user action, while the button stays hidden.
                view.postDelayed({
                    onBack(view)
                }, TimeUnit.SECONDS.toMillis(1))
            }
            ReviewStatusMapper.REQUEST_REJECTED -> {
                getStatusIcon()?.setStepState(StepState.REJECTED)
                this.view?.findViewById<TextView?>(R.id.sns_status_comment)?.text =
                    when (status.identifierType) {
                        "phone" -> getLocalizedText(R.string.sns_confirmation_result_phone_failure_title)
                        "email" -> getLocalizedText(R.string.sns_confirmation_result_email_failure_title)
                        else -> ""
                    }
                getStatusIcon()?.setImageResource(R.drawable.sns_ic_fatal)
                getPrimaryButton()?.isVisible = true
            }
            else -> {}
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
