/*
 * Packs many unrelated deferred actions into one Runnable, so callers can post them to an executor
 * without a separate class for each. The constructor stores two untyped values and an integer
 * kind. run() switches on kind and casts first and second to the types that branch expects, so a
 * mismatched pairing fails with ClassCastException when it runs, not when it is built. Camera
 * branches update attach state and the capture session, and one branch settles a completer from
 * CameraX's shutdown future. The rest forward to listeners or update fragment views.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import androidx.camera.core.CameraX;
import androidx.camera.core.UseCase;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;
import com.landedor.entity.account.AccountPresentation;
import com.landedor.global.widgets.ExchangeView;

import adapters.FutureAdapter;
import adapters.FutureAdapter.Completer;
import app.filters.FiltersFragment;
import app.filters.model.FilterSelection;
import app.futures.CameraConfig;
import app.ui.CommonUtils;
import app.ui.binding.ExchangeForm;
import app.util.ThreadPools;
import async.TaskFuture;
import audio.AudioListener;
import bindings.WithdrawalBinding;
import components.DeferredProvider;
import components.EmptyProvider;
import drm.DrmListener;
import equality.Intrinsics;
import events.Event;
import events.EventHandler;
import futureutil.FutureUtils;
import inject.DeferredValue;
import inject.ValueProvider;
import mediautil.DeviceInfo;
import mediautil.PlayerLog;
import messaging.IntentHandler;
import player.PendingMessage;
import player.PlaybackFailure;
import player.PlayerInternal;
import preconditions.StateChecks;
import reflect.KProperty;
import registry.CallbackHolder;
import registry.CallbackRegistry;
import video.VideoListener;
import withdrawal.PagerChangeListener;
import withdrawal.WithdrawalFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

// Runs one of several deferred actions, chosen by kind, on the two captured values.
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run(). Kinds 5 and 16, and any value outside 0 to 18, fall into the
     * default branch, which casts to the withdrawal types.
     */
    public final int kind;

    public DispatchRunnable(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final CameraImpl camera = (CameraImpl) this.first;
                final UseCase useCase = (UseCase) this.second;
                Objects.requireNonNull(camera);
                camera.debugLog("Use case " + useCase + " INACTIVE", null);
                // The key is built from useCase.h() and hashCode(), the same expression case 1
                // uses when attaching. Both branches must build it identically, or the inactive
                // mark lands on a different entry.
                camera.useCaseAttachState.setInactive(useCase.h() + useCase.hashCode());
                camera.updateCaptureSessionConfig();
                return;
            }
            case 1: {
                final CameraImpl camera = (CameraImpl) this.first;
                final Collection<UseCase> useCases = (Collection<UseCase>) this.second;
                Objects.requireNonNull(camera);
                // Collects only the use cases newly marked attached here. If every use case in the
                // collection is already attached, this list stays empty and the whole follow-up is
                // skipped.
                final ArrayList<UseCase> attached = new ArrayList<>();
                for (UseCase useCase : useCases) {
                    if (!camera.useCaseAttachState.isAttached(useCase.h() + useCase.hashCode())) {
                        try {
                            camera.useCaseAttachState.getOrCreateState(useCase.h() + useCase.hashCode(), useCase.b).attached = true;
                            attached.add(useCase);
                        } catch (NullPointerException e) {
                            camera.debugLog("Failed to attach a detached use case", null);
                        }
                    }
                }
                if (!attached.isEmpty()) {
                    camera.debugLog(android.support.v4.media.b_2.f("Use cases [").append(TextUtils.join(", ", attached))
                            .append("] now ATTACHED").toString(), null);
                    final ScheduledExecutorService mainExecutor = ThreadPools.getMainExecutor();
                    // Notification of the newly attached list is posted to the main executor with
                    // CollectionRunnable kind 1. It runs later, apart from the camera work that
                    // follows on this thread.
                    final CollectionRunnable notifyAttached = new CollectionRunnable(attached, 1);
                    mainExecutor.execute(notifyAttached);
                    // Metering, session config and state are refreshed before any open below.
                    camera.updateMeteringRepeating();
                    camera.updateCaptureSessionConfig();
                    camera.refreshState(false);
                    // The raw state 4 is checked first; otherwise StateOrdinals maps the state to
                    // an ordinal. Ordinal 0 opens the camera device, ordinal 4 moves to state 6
                    // and may reopen the session, and any other ordinal only logs that open() was
                    // ignored.
                    if (camera.state == 4) {
                        camera.openCaptureSession();
                    } else {
                        final int ordinal = StateOrdinals.ordinal(camera.state);
                        if (ordinal != 0) {
                            if (ordinal != 4) {
                                camera.debugLog(android.support.v4.media.b_2.f("open() ignored due to being in state: ")
                                        .append(androidx.fragment.app.z0_2.g(camera.state)).toString(), null);
                            } else {
                                camera.setState(6);
                                // Reopening happens only when no session is closing and no release
                                // is pending. The device must then already be open, which
                                // checkState enforces, before state 4 is set and the session is
                                // opened. Otherwise the camera stays in state 6.
                                if (!camera.isClosingSession() && camera.pendingReleaseCount == 0) {
                                    StateChecks.checkState(camera.cameraDevice != null,
                                            "Camera Device should be open if session close is not complete");
                                    camera.setState(4);
                                    camera.openCaptureSession();
                                }
                            }
                        } else {
                            camera.openCameraDevice();
                        }
                    }
                    final Iterator<UseCase> iterator = attached.iterator();
                    while (iterator.hasNext()) {
                        final UseCase useCase = iterator.next();
                        if (useCase instanceof androidx.camera.core.t0_2) {
                            final Size resolution = useCase.c;
                            Objects.requireNonNull(resolution);
                            new Rational(resolution.getWidth(), resolution.getHeight());
                            Objects.requireNonNull(camera.cameraControl);
                            break;
                        }
                    }
                }
                return;
            }
            case 2: {
                ((CameraConfig.ErrorListener) this.first).onError();
                return;
            }
            case 3: {
                final Surface surface = (Surface) this.first;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // Logging is gated by DebugFlags.verbose; the surface is released before its
                // texture in either case.
                if (DebugFlags.verbose) {
                    Log.d("MeteringRepeating", "Release metering surface and surface texture");
                }
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 4: {
                final CameraX cameraX = (CameraX) this.first;
                final Completer completer = (Completer) this.second;
                TaskFuture shutdownFuture;
                // The ordinal read and the writes to cameraX.k and cameraX.l happen under the
                // cameraX.b lock. Propagation to the completer happens only after the lock is
                // released.
                synchronized (cameraX.b) {
                    final int ordinal = StateOrdinals.ordinal(cameraX.k);
                    // Ordinal 0 sets k to 4 and completes with an immediate null future. Ordinal 1
                    // throws IllegalStateException. Ordinal 2 sets k to 4 and stores a new future
                    // in l. Any other ordinal reuses whatever future l already holds.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                        }
                        if (ordinal == 2) {
                            cameraX.k = 4;
                            cameraX.l = FutureAdapter.getFuture(new androidx.camera.core.q_2(cameraX));
                        }
                        shutdownFuture = cameraX.l;
                    } else {
                        cameraX.k = 4;
                        shutdownFuture = FutureUtils.immediateFuture(null);
                    }
                }
                FutureUtils.propagate(shutdownFuture, completer);
                return;
            }
            case 6: {
                final CallbackRegistry.Callback callback = ((CallbackHolder) this.first).callback;
                Collections.emptyList();
                callback.notifyChanged();
                return;
            }
            case 7: {
                final JobService service = (JobInfoSchedulerService) this.first;
                final JobParameters params = (JobParameters) this.second;
                final int unused = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the scheduler the job need not be
                // rescheduled.
                service.jobFinished(params, false);
                return;
            }
            case 8: {
                final PlayerInternal internal = (PlayerInternal) this.first;
                final PendingMessage message = (PendingMessage) this.second;
                Objects.requireNonNull(internal);
                try {
                    internal.deliverMessage(message);
                    return;
                } catch (PlaybackFailure e) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 9: {
                final AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) this.first;
                final Exception error = (Exception) this.second;
                final AudioListener listener = dispatcher.listener;
                final int sdkInt = DeviceInfo.sdkInt;
                listener.onSinkError(error);
                return;
            }
            case 10: {
                final DrmListener.Dispatcher dispatcher = (DrmListener.Dispatcher) this.first;
                ((DrmListener) this.second).onDrmEvent(dispatcher.windowIndex, dispatcher.periodId);
                return;
            }
            case 11: {
                final VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) this.first;
                final String decoderName = (String) this.second;
                final VideoListener listener = dispatcher.listener;
                final int sdkInt = DeviceInfo.sdkInt;
                listener.onDecoderReleased(decoderName);
                return;
            }
            case 12: {
                final DeferredProvider provider = (DeferredProvider) this.first;
                final ValueProvider value = (ValueProvider) this.second;
                // Enforces a single provide: once delegate is no longer EmptyProvider.INSTANCE, a
                // later call throws IllegalStateException.
                if (provider.delegate != EmptyProvider.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler handler;
                // The handler is taken and cleared, and the delegate swapped, together under the
                // provider's monitor. The handler then runs outside the lock with the new value.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }
                handler.handle(value);
                return;
            }
            case 13: {
                final Map.Entry next = (Map.Entry) this.first;
                final Event event = (Event) this.second;
                ((EventHandler) next.getKey()).handle(event);
                return;
            }
            case 14: {
                ((IntentHandler) this.first).handleIntent((Intent) this.second);
                return;
            }
            case 15: {
                final SNSLiveness3dFaceFragment fragment = (SNSLiveness3dFaceFragment) this.first;
                final String text = (String) this.second;
                final SNSLiveness3dFaceFragment.Companion companion = SNSLiveness3dFaceFragment.Companion;
                // Text is set only if the returned view is non-null; otherwise the update is
                // dropped.
                final TextView view = fragment.U();
                if (view != null) {
                    view.setText(text);
                }
                return;
            }
            case 17: {
                final ExchangeForm form = (ExchangeForm) this.first;
                final String currency = (String) this.second;
                final int state = ExchangeView.DEFAULT_STATE;
                // The same currency string goes to the exchange view and all three labels, so they
                // stay in step.
                form.exchangeView.setCurrency(currency);
                form.currencyLabel.setText(currency);
                form.amountCurrencyLabel.setText(currency);
                form.totalCurrencyLabel.setText(currency);
                return;
            }
            case 18: {
                final FiltersFragment fragment = (FiltersFragment) this.first;
                final FilterSelection selection = (FilterSelection) this.second;
                final FiltersFragment.Companion companion = FiltersFragment.Companion;
                fragment.showSelection(selection.primary, selection.secondary, selection.extra, false);
                return;
            }
            default: {
                final WithdrawalBinding withdrawalBinding = (WithdrawalBinding) this.first;
                final WithdrawalFragment fragment = (WithdrawalFragment) this.second;
                final WithdrawalFragment.Companion companion = WithdrawalFragment.Companion;
                final ViewPager2 vp = withdrawalBinding.accountsPager;
                final List<AccountPresentation> accounts = fragment.getAccounts();
                final Iterator<AccountPresentation> iterator = fragment.getAccounts().iterator();
                AccountPresentation selected;
                // Finds the first account whose currency equals the fragment's currency argument,
                // or null when none does. For accounts in USD then EUR and an argument of EUR, the
                // loop stops on the second account.
                while (true) {
                    if (!iterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = iterator.next();
                    final String currency = selected.getCurrency();
                    final KProperty<Object> property = WithdrawalFragment.delegatedProperties[3];
                    if (Intrinsics.areEqual(currency, (String) fragment.currencyArg.getValue(fragment))) {
                        break;
                    }
                }
                // indexOf on the list fetched first gives the position, which is 1 in the EUR
                // example. With no match it looks up null, and a -1 result becomes null before
                // CommonUtils.orZero, so the pager gets whatever orZero returns for null.
                final Integer index = accounts.indexOf(selected);
                vp.d(CommonUtils.orZero(index.intValue() != -1 ? index : null), false);
                withdrawalBinding.accountsPager.b((PagerChangeListener) fragment.pageCallback.getValue());
                return;
            }
        }
    }
}
