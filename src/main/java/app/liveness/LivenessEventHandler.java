/*
 * Consumes each face-detection result for the liveness view model. It posts a UI event for the
 * result kind, and once face frames come in, counts accepted frames up to requiredCount, pacing
 * them at least 200 ms apart. Each accepted frame is enqueued as an "OK" segment and reported as
 * progress. While nothing has been accepted, it enqueues a "NOT_ALIGNED" segment at most once
 * every 8 seconds. After the count is full, a later detected frame starts the RetryTimerTask
 * chain. The view model's counters and timestamps are read and written here directly.
 */
package app.liveness;

import androidx.lifecycle.ViewModelKt;

import app.domain.FaceAnalyzer;

import java.util.Timer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LivenessEventHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final LivenessViewModel viewModel;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        FaceAnalyzer.DetectionResult result = (FaceAnalyzer.DetectionResult) p1;
        LivenessViewModel viewModel = this.viewModel;
        FaceAnalyzer.FrameInput frame = result.getFrame();
        // This runs before the result type is checked, so even NoFace or Error frames can be
        // enqueued as "NOT_ALIGNED". Example: a first call at time T enqueues one and sets
        // nextAlignTime to T+8000, so frames at T+3000 are skipped until T+8000.
        if (viewModel.successCount <= 0 && viewModel.requiredCount != 0 && System.currentTimeMillis() - viewModel.nextAlignTime >= 0) {
            // launched in the view model's coroutine scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnqueueSegmentContinuation(viewModel, frame, new FaceAnalyzer.Size(frame.getWidth(), frame.getHeight()), "NOT_ALIGNED", null));
            viewModel.nextAlignTime = System.currentTimeMillis() + 8000;
        }
        // unit works as a "handled" flag. Once one branch sets it, the branches after it are
        // skipped. Error results match no branch and post nothing.
        Unit unit = null;
        if (result instanceof FaceAnalyzer.DetectionResult.NoFace) {
            this.viewModel.uiEvents.post(LivenessViewModel.Output.NoFace.INSTANCE);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            if (result instanceof FaceAnalyzer.DetectionResult.MultipleFaces) {
                this.viewModel.uiEvents.post(LivenessViewModel.Output.MultipleFaces.INSTANCE);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                if (result instanceof FaceAnalyzer.DetectionResult.PartialFace) {
                    this.viewModel.uiEvents.post(new LivenessViewModel.Output.PartialFace(((FaceAnalyzer.DetectionResult.PartialFace) result).getBounds()));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    if (!(result instanceof FaceAnalyzer.DetectionResult.Error) && (result instanceof FaceAnalyzer.DetectionResult.FaceDetected)) {
                        FaceAnalyzer.DetectionResult.FaceDetected faceDetected = (FaceAnalyzer.DetectionResult.FaceDetected) result;
                        this.viewModel.uiEvents.post(new LivenessViewModel.Output.FaceDetected(faceDetected.getFaceBounds()));
                        LivenessViewModel current = this.viewModel;
                        // While the view model is not running, each detected frame pushes
                        // nextFrameTime 200 ms further out, so counting cannot start until at
                        // least 200 ms after the last frame seen before running began.
                        if (!current.isRunning) {
                            current.nextFrameTime = System.currentTimeMillis() + 200;
                        } else {
                            // This check comes before the increment below, so the frame that
                            // reaches requiredCount does not start the timer; the next detected
                            // frame does. The timeoutTimer null check keeps it to a single timer.
                            if (current.successCount == current.requiredCount && current.successCount > 0 && current.timeoutTimer == null) {
                                Timer timer = new Timer();
                                timer.schedule(new RetryTimerTask(current), TimeUnit.SECONDS.toMillis(2L));
                                current.timeoutTimer = timer;
                            }
                            // Accepts at most one frame per 200 ms. Example: with requiredCount 5,
                            // frames 50 ms apart are accepted roughly every fourth frame, and the
                            // third acceptance posts progress 3/5 = 0.6.
                            if (current.successCount < current.requiredCount && System.currentTimeMillis() - current.nextFrameTime >= 0) {
                                current.successCount++;
                                FaceAnalyzer.FrameInput frame2 = faceDetected.getFrame();
                                FaceAnalyzer.Size imageSize = faceDetected.getImageSize();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(current), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnqueueSegmentContinuation(current, frame2, imageSize, "OK", null));
                                current.nextFrameTime = System.currentTimeMillis() + 200;
                                current.events.post(new LivenessViewModel.Action.Progress(((float) current.successCount) / ((float) current.requiredCount)));
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
    public LivenessEventHandler(LivenessViewModel profileComponent) {
        super(1);
        this.viewModel = profileComponent;
    }
}
