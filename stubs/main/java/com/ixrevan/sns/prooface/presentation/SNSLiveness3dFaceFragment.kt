// Stand-in for the identity-verification SDK's face liveness screen (the vendor's 3D liveness is its
// own service, which can't be had here): a plain screen over the first commit's liveness model
// (app/liveness LivenessViewModelFactory and LivenessEventHandler, the session's face analyzer). The
// camera is a device: its preview frames (NV21) come in through onFrame. It shows where the face is
// to be, the check's progress, and a retry when the service refused the selfie; once the selfie is
// uploaded the flow goes on to the next document.
package com.ixrevan.sns.prooface.presentation

import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveness.LivenessViewModel
import app.liveness.LivenessViewModel.Action
import app.liveness.LivenessViewModel.Output
import app.liveness.LivenessViewModel.Result
import app.liveness.LivenessViewModelFactory
import com.ixrevan.sns.core.widget.SNSLivenessFaceView
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import landedor.com.R

class SNSLiveness3dFaceFragment : Fragment(R.layout.sns_fragment_liveness) {

    companion object

    /** The dialog the screen shows, while it shows (its buttons and cancel clear it). */
    @JvmField
    var g: android.app.Dialog? = null

    /** Set once the camera's frames are taken (the check has started). */
    @JvmField
    var l = false

    lateinit var viewModel: LivenessViewModel
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity() as SNSAppActivity
        viewModel = ViewModelProvider(this, LivenessViewModelFactory(this, host.sdkComponent(), arguments))[LivenessViewModel::class.java]
        val hint = view.findViewById<TextView>(R.id.sns_subtitle)
        val progress = view.findViewById<ProgressBar>(R.id.sns_facescan_progress)
        val retry = view.findViewById<Button>(R.id.sns_primary_button)
        hint.text = host.v(R.string.sns_facescan_hint_facePosition)
        retry.text = host.v(R.string.sns_facescan_action_retry)
        retry.setOnClickListener { viewModel.reset() }
        viewModel.uiEvents.observe(viewLifecycleOwner) { output ->
            if (viewModel.result.value == Result.Idle) {
                hint.text = host.v(if (output is Output.FaceDetected) R.string.sns_facescan_hint_lookStraight else R.string.sns_facescan_hint_facePosition)
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { action ->
            when (action) {
                is Action.Progress -> progress.progress = (action.progress * 100).toInt()
                is Action.Timer -> if (viewModel.result.value == Result.Processing) hint.text = host.v(R.string.sns_facescan_hint_processingTakesTooLong)
                Action.Reset -> if (viewModel.result.value != Result.Processing) viewModel.reset()
            }
        }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            retry.visibility = if (result is Result.Failed) View.VISIBLE else View.GONE
            when (result) {
                Result.Idle -> progress.progress = 0
                Result.Processing -> hint.text = host.v(R.string.sns_facescan_hint_processing)
                Result.Uploaded -> host.l()
                is Result.Failed -> hint.text = result.message
            }
        }
        viewModel.start()
        l = true
    }

    /** The overlay that covers the face frame (while it shows, face states only idle the frame). */
    fun S(): View? = view?.findViewById(R.id.sns_overlay)

    /** The face frame. */
    fun Q(): SNSLivenessFaceView? = view?.findViewById(R.id.sns_face)

    /** The hint under the frame. */
    fun M(): TextView? = view?.findViewById(R.id.sns_subtitle)

    /** Whether the face's rectangle is drawn: while the check runs. */
    fun N(): Boolean = viewModel.isRunning

    /** A text of the service's strings (else the app's). */
    fun H(id: Int): String = (requireActivity() as SNSAppActivity).v(id)

    /** The face's bounds (fractions of the frame, as the analyzer gives them) in the face frame's pixels. */
    fun X(bounds: RectF): RectF {
        val w = Q()?.width ?: 0
        val h = Q()?.height ?: 0
        return RectF(bounds.left * w, bounds.top * h, bounds.right * w, bounds.bottom * h)
    }

    /** A camera preview frame (NV21) and the rotation that turns it upright. */
    fun onFrame(data: ByteArray, width: Int, height: Int, rotation: Int) = viewModel.analyze(data, width, height, rotation)
}
