// Stand-in for the identity-verification SDK's compiled launch block of the liveness view model
// (the SDK is a third-party verification service that no package registry serves): run in the view
// model's scope, it hands one frame to the model's segments (enqueueSegment).
package app.liveness

import app.domain.FaceAnalyzer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EnqueueSegmentContinuation(
    private val viewModel: LivenessViewModel,
    private val frame: FaceAnalyzer.FrameInput,
    private val size: FaceAnalyzer.Size,
    private val segmentId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.enqueueSegment(frame, size, segmentId)
}
