/*
 * Packs frame input, size and segment id into one Triple emitted on segmentFlow.
 */
package app.liveness

import app.domain.FaceAnalyzer

suspend fun LivenessViewModel.enqueueSegment(segmentData: FaceAnalyzer.FrameInput, frameData: FaceAnalyzer.Size, segmentId: String) {
    segmentFlow.emit(Triple(segmentData, frameData, segmentId))
}
