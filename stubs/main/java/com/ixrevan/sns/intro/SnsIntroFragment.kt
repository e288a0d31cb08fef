// Stand-in for the identity-verification SDK's step intro screen (the SDK is a third-party
// verification service that no package registry serves): the step's title and intro text from the
// service's strings, and Continue, which hands the step on to the host (NfcVerificationController.startNfc,
// as the SDK's shared click handler does for this screen).
package intro

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui2.NfcVerificationController
import app.ui2.ResourceText
import landedor.com.R
import step.SnsStepValidator

class SnsIntroFragment : Fragment(R.layout.sns_fragment_intro) {

    val step: String? get() = arguments?.getString("sns_param_step")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val step = step.orEmpty()
        val scene = arguments?.getString("sns_param_scene")
        view.findViewById<TextView>(R.id.sns_title).text = ResourceText.strings[SnsStepValidator.titleKey(step)]
        view.findViewById<TextView>(R.id.sns_subtitle).text =
            ResourceText.strings[SnsStepValidator.introKey(step, scene)]?.let { ResourceText.styled(it, requireContext()) }
        view.findViewById<Button>(R.id.sns_primary_button).apply {
            text = ResourceText.getString(requireContext(), "sns_step_intro_action_continue", getString(R.string.sns_step_intro_action_continue))
            setOnClickListener { (activity as? NfcVerificationController)?.startNfc() }
        }
    }

    companion object
}
