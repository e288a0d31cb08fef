/*
 * Runs one deferred action chosen by an integer opcode, so a single Runnable type can carry
 * callbacks from camera, playback, session and screen code. The constructor stores a target, an
 * argument and the opcode, and run() casts the first two to the types that opcode expects and acts
 * on them once. Callers must pair each opcode with matching object types, because any mismatch
 * fails with a ClassCastException when the task runs. Opcodes from 0 to 14 have their own
 * branches, and every other value, negative ones included, goes to the default branch.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.core.s0_2;
import androidx.camera.core.v0_2$a;
import androidx.viewpager2.widget.ViewPager2;

import audio.AudioSessionIds;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import deposits2.DepositsFeature;
import deposits2.DepositsFragment;
import deposits2.DepositsPageChangeListener;
import drm.DrmSession;
import kotlinx.coroutines.flow.StateFlow;
import futures.CaptureCallbacks;
import app.futures.DeferrableSurface;
import com.google.android.exoplayer2.extractor.SeekMap;
import imageloader.ImageLoader;
import imageloader.ImageLoaderImpl;
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;
import io.intercom.android.sdk.overlay.OverlayPresenter;
import playback.ExoPlayerImpl;
import qrscanner.QrScannerFragment;
import questionnaire.ui.CountryFieldController;
import questionnaire.ui.CountryPickerBridge;
import card.replenishment.CardReplenishmentFeature;
import card.replenishment.CardReplenishmentFragment;
import card.replenishment.PageChangeListener;
import session.MediaSessionManager;
import ui.ImageAssets;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.openjdk.renmeto.javac.util.JCDiagnostic;
import org.openjdk.renmeto.javac.util.Options;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the switch branch in run(), and so fixes the runtime types that target and argument
     * must have.
     */
    public final int opcode;
    public final Object target;
    public final Object argument;

    public DispatchTask2(Object target, Object argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Does not catch the casts, so a wrong pairing of opcode and objects surfaces here on whatever
     * thread runs the task.
     */
    @Override
    public final void run() {
        int code = opcode;
        // Stays false for every opcode except 7, where it can become true only for an unprepared
        // player whose duration equals the sentinel.
        boolean durationUnset = false;
        switch (code) {
            case 0:
                ToggleKey.CaptureResultListeners listeners = (ToggleKey.CaptureResultListeners) target;
                TotalCaptureResult result = (TotalCaptureResult) argument;
                Objects.requireNonNull(listeners);
                // Gathers the matching filters first and removes them after the loop, so the
                // filter collection is never changed while it is being iterated.
                HashSet set = new HashSet();
                for (ToggleKey.CaptureResultFilter filter : listeners.filters) {
                    if (filter.matches(result)) {
                        set.add(filter);
                    }
                }
                // Skips removeAll when no filter matched the result, leaving the listeners
                // untouched.
                if (!set.isEmpty()) {
                    listeners.filters.removeAll(set);
                }
                break;
            case 1:
                CameraImpl impl = (CameraImpl) target;
                UseCase useCase = (UseCase) argument;
                boolean verbose = CameraImpl.verbose;
                Objects.requireNonNull(impl);

                impl.logMessage("Use case " + useCase + " UPDATED", null);
                // Keys the entry by name plus hash code, so two use cases with the same name but
                // different hash codes get separate entries and a repeat update of one use case
                // replaces its own entry.
                impl.useCaseAttachState.put(useCase.getName() + useCase.hashCode(), useCase.getSessionConfig());
                // Runs only after the new session config is stored, so the state update sees it.
                impl.updateCameraState();
                break;
            case 2:
                s0_2 cameraControlInternal = (s0_2) target;
                CaptureCallbacks.CaptureCompletionCallback captureCompletionCallback = (CaptureCallbacks.CaptureCompletionCallback) argument;
                Objects.requireNonNull(cameraControlInternal);
                captureCompletionCallback.onCaptureCompleted(cameraControlInternal);
                break;
            case 3:
                v0_2$a imageCaptureCallbackAdapter = (v0_2$a) target;
                CaptureCallbacks.CaptureCompletionCallback captureCompletionCallback2 = (CaptureCallbacks.CaptureCompletionCallback) argument;
                // Hands the callback the value the adapter holds rather than the adapter itself,
                // unlike opcode 2, which passes its target directly.
                captureCompletionCallback2.onCaptureCompleted(imageCaptureCallbackAdapter.val$a);
                break;
            case 4:
                DeferrableSurface surface = (DeferrableSurface) target;
                String closeStacktrace = (String) argument;
                boolean debug = DeferrableSurface.debug;
                Objects.requireNonNull(surface);

                try {
                    // Blocks until the surface's termination future completes, so the count below
                    // drops only after termination has finished.
                    surface.getTerminationFuture().get();

                    surface.logSurfaceCount("Surface terminated", DeferrableSurface.useCount.decrementAndGet(), DeferrableSurface.totalCount.get());

                } catch (Exception e) {
                    Log.e("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + closeStacktrace);
                    throw new IllegalArgumentException("DeferrableSurface terminated with unexpected exception.", e);
                }
                break;
            case 5:
                androidx.camera.view.k_2 surfaceViewImpl = (androidx.camera.view.k_2) this.target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.argument;
                androidx.camera.view.k_2.a_2 callback = surfaceViewImpl.e_3;
                // Calls a() before the new request and resolution are stored, so that call still
                // sees the previous values.
                callback.a();
                callback.b = surfaceRequest;
                Size resolution = surfaceRequest.getResolution();
                callback.a = resolution;
                callback.d = false;
                // When b() returns false, the holder is fixed to the request's resolution, for
                // example 1280 by 720, and the code waits for a new surface of that size.
                if (!callback.b()) {

                    Log.d("SurfaceViewImpl", "Wait for new Surface creation.");
                    callback.this$0.d.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                }
                break;
            case 6:
                androidx.lifecycle.DispatchQueue liveDataHolder = (androidx.lifecycle.DispatchQueue) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Passes an empty coroutine context, so only the runnable itself is handed over.
                liveDataHolder.dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, runnable);
                break;
            case 7:
                ExoPlayerImpl player = (ExoPlayerImpl) target;
                SeekMap timeline = (SeekMap) argument;
                // Only a player with no timeline yet takes the given seek map; one that already
                // has a timeline gets an unseekable map built from the sentinel instead.
                if (player.timeline == null) {
                    player.pendingTimeline = timeline;
                } else {
                    player.pendingTimeline = new SeekMap.Unseekable(-9223372036854775807L);
                }
                player.positionMs = timeline.getDurationUs();
                boolean prepared = player.isPrepared;
                // For example, an unprepared player given a seek map whose duration equals the
                // sentinel sets shouldRebuffer to true and playbackState to 7; a prepared player,
                // or any real duration, gives false and 1.
                if (!prepared && timeline.getDurationUs() == -9223372036854775807L) {
                    durationUnset = true;
                }
                player.shouldRebuffer = durationUnset;
                player.playbackState = !durationUnset ? 1 : 7;
                ExoPlayerImpl.Listener listener = player.listener;
                long position = player.positionMs;
                boolean dynamic = timeline.isSeekable();
                boolean rebuffer = player.shouldRebuffer;
                // Reports the new position, seekability and rebuffer flag before any playback
                // update, so the listener runs even for a released player.
                listener.onSourceInfoRefreshed(position, dynamic, rebuffer);
                if (!player.released) {
                    player.updatePlayback();
                }
                break;
            case 8:
                MediaSessionManager.MediaSessionHolder holder = (MediaSessionManager.MediaSessionHolder) target;
                DrmSession drmSession = (DrmSession) argument;
                Objects.requireNonNull(holder);
                // Acquires and releases the session's monitor before registering it
                synchronized (drmSession) {

                }
                MediaSessionManager manager = holder.manager;
                int sessionId = AudioSessionIds.sessionId;
                // Registers the DRM session with the manager owned by the holder; the session id
                // read just above does not take part in the call.
                manager.register(drmSession);
                break;
            case 9:
                SNSQuestionnaireFragment questionnaireFragment = (SNSQuestionnaireFragment) target;
                View anchor = (View) argument;
                SNSQuestionnaireFragment.Companion questionnaireCompanion = SNSQuestionnaireFragment.Companion;
                ScrollView scrollView = questionnaireFragment.Q();
                // Scrolls only when the fragment supplies a ScrollView, and then scrolls
                // vertically to the anchor's bottom edge.
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, anchor.getBottom());
                }
                break;
            case 10:
                CountryFieldController countryFieldView = (CountryFieldController) target;
                List list = (List) argument;
                ImageLoader imageLoader = ImageAssets.imageLoaderHolder.get();
                Context context = countryFieldView.rootView.getContext();
                CountryPickerBridge bridge = new CountryPickerBridge(countryFieldView);
                ((ImageLoaderImpl) imageLoader).load(context, list, bridge);
                break;
            case 11:
                ViewPager2 replenishmentPager = (ViewPager2) target;
                CardReplenishmentFragment replenishmentFragment = (CardReplenishmentFragment) argument;
                CardReplenishmentFragment.Companion replenishmentCompanion = CardReplenishmentFragment.Companion;
                // Restores the selected account page with smooth scrolling off before the page
                // listener is registered, so that listener does not get this programmatic jump.
                replenishmentPager.setCurrentItem(((CardReplenishmentFeature.State) ((StateFlow) replenishmentFragment.getStore().getStateFlow()).getValue()).getSelectedAccountPosition(), false);
                replenishmentPager.registerOnPageChangeCallback(replenishmentFragment.getPageListener());
                break;
            case 12:
                ViewPager2 depositsPager = (ViewPager2) target;
                DepositsFragment depositsFragment = (DepositsFragment) argument;
                // Uses the same order as opcode 11, setting the position from the store's filter
                // state before registering the page change listener.
                depositsPager.setCurrentItem(((DepositsFeature.State) depositsFragment.getStore().getState()).getSelectedFilterPosition(), false);
                depositsPager.registerOnPageChangeCallback(depositsFragment.getPageChangeListener());
                break;
            case 13:
                QrScannerFragment qrScannerFragment = (QrScannerFragment) target;
                ProcessCameraProvider cameraHandle = (ProcessCameraProvider) argument;
                // Binds preview before analysis, both against the same camera provider.
                qrScannerFragment.bindPreview(cameraHandle);
                qrScannerFragment.bindAnalysis(cameraHandle);
                break;
            case 14:
                // Delegates to a static helper of the web view interface, giving it the argument
                // map.
                HelpCenterWebViewInterface.a((HelpCenterWebViewInterface) target, (Map) argument);
                break;
            case 15:
                // Delegates to a static helper of the presenter, giving it the container view.
                OverlayPresenter.d((OverlayPresenter) target, (ViewGroup) argument);
                break;
            default:
                // Any opcode outside 0 to 14 lands here and is treated as a diagnostic factory
                // paired with options.
                JCDiagnostic.Factory.b((JCDiagnostic.Factory) target, (Options) argument);
        }
    }
}
