/*
 * Adapts one captured target to many single-method callback interfaces, spanning camera futures,
 * Crashlytics and remote config tasks, IME content commits, tab labels, store dispatch, fragment
 * creation, slider labels and module-info completion. attachCompleter, then, invoke, c and
 * createFragment branch on kind. commitContent and every other method cast target to a single
 * fixed type and ignore kind. The creator must match the target type to both the kind and the
 * interface that will call the object, or the first call fails with ClassCastException. Both
 * fields are final and are set once in the constructor.
 */
package app.dispatch;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import abt.AbtException;

import adapter.FutureSupport;

import analytics.AnalyticsHolder;
import analytics.AnalyticsListener;

import analyticsevents.EventBuffer;
import analyticsevents.EventSink;

import app.booking.SelectCityFragment;
import app.deposit.model3.DepositDetailPresentation;
import app.util.AppUtils;
import app.filter.RepayLoanFragment;
import app.fragment.click.JetFiltersFragment;
import app.futures.CameraRepository;
import app.loans.ui.LoansFragment;
import app.main.MainFragment;
import app.nav.FragmentFactoryFn;
import ui.util.UiMiscUtils;
import withdraw.DepositDetailFragment;

import arch.Function;

import bridge.AnalyticsBridge;

import bundles.BundleBuilder;

import card.detail.transactions.CardDetailFragment;
import card.detail.transactions.DetailCardFeature;

import cardactivation.CardActivationFragment;

import com.google.android.material.tabs.TabLayout;
import com.landedor.entity.dto.RepayLoanDTO;
import com.landedor.entity.services.jets.CityType;

import component.ComponentEvent;
import component.NativeComponentRegistry;

import configstore.ConfigFetcher;
import configstore.ConfigStorage;
import configstore.RemoteConfigSettings;

import connector.FirebaseAnalyticsConnector;

import content.ClipDataCompat;
import content.ContentReceiverCompat;

import deposits2.DepositsFeature;
import deposits2.DepositsFragment;

import feature.model.LimitsSection;
import feature.model.SaveMode;

import guard.ResourceGuard;

import app.common.ui.HomeTab;

import input.CommitInfo;
import input.ContentCommitListener;

import lang.Pair2;

import logging.CrashlyticsLogger;

import media.ListenerEvents;

import mediasession.SessionUpdate;

import pendingevents.PendingEvent;

import playback.SessionCallback;

import player.UseCase;
import player.UseCaseState;

import reflect.KProperty;

import remoteconfig.RemoteConfigContext;

import reports.ExecutorsHolder;

import scheduling.CameraSystemHolder;

import seeking.TimeConverters;
import seeking.TimeSource;

import slider.SliderLabelFormatter;

import tasks.CancelListener;
import tasks.CompletedTask;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import com.landedor.texts.TextsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.openjdk.javax.tools.JavaFileObject;
import org.openjdk.renmeto.javac.code.ModuleFinder;
import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.main.JavaCompiler;

// Implements many single-method callbacks; kind selects which captured behaviour applies.
public final class MultiCallbackDispatcher implements FutureSupport.Resolver, Function, ContentCommitListener, ResourceGuard.Action, ListenerEvents.Event, TimeConverters.TimeConverter, NativeComponentRegistry.ComponentListener, Continuation, CancelListener, SwipeRefreshLayout.h_2, FragmentFactoryFn, SliderLabelFormatter, com.google.android.material.tabs.c_2.b_2, ModuleFinder.ModuleInfoSourceFileCompleter {
    /**
     * Selects a branch in attachCompleter (0, 1, 2, anything else), then (13, anything else),
     * invoke (8, 9, anything else), c (16, anything else) and createFragment (17, 20, 22, 23, 24,
     * anything else).
     */
    public final int kind;
    /**
     * The object acted on; each method casts it unchecked to the type it expects.
     */
    public final Object target;

    @Override
    public final Symbol.ModuleSymbol complete(JavaFileObject javaFileObject) {
        // Module-info completion is handed to a static JavaCompiler helper with the captured
        // compiler and the file object.
        return JavaCompiler.c((JavaCompiler) this.target, javaFileObject);
    }

    @Override
    public final void c() {
        // Kind 16 sends ReinitAction(true) to the card detail fragment's store; any other kind
        // sends the Refresh intent to the deposits fragment's store.
        switch (this.kind) {
            case 16:
                CardDetailFragment cardDetailFragment = (CardDetailFragment) this.target;
                KProperty<Object>[] kPropertyArr = CardDetailFragment.$$delegatedProperties;
                cardDetailFragment.getStore().dispatch(new DetailCardFeature.Action.ReinitAction(true));
                return;
            default:
                DepositsFragment depositsFragment = (DepositsFragment) this.target;
                KProperty<Object>[] kPropertyArr2 = DepositsFragment.$$delegatedProperties;
                depositsFragment.getStore().dispatch(DepositsFeature.Intent2.Refresh.INSTANCE);
                return;
        }
    }

    @Override
    public final void onComponentAvailable(ComponentEvent componentEvent) {
        // Called once the analytics connector is available. A listener is registered under the
        // "clx" origin first and, if that returns null, under "crash"; a non-null handle from
        // either counts as registered. If both return null, only a warning is logged and no buffer
        // or sink is installed.
        AnalyticsHolder analyticsHolder = (AnalyticsHolder) this.target;
        Objects.requireNonNull(analyticsHolder);
        CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.INSTANCE;
        crashlyticsLogger.info("AnalyticsConnector now available.");
        FirebaseAnalyticsConnector firebaseAnalyticsConnector = (FirebaseAnalyticsConnector) componentEvent.get();
        AnalyticsBridge analyticsBridge = new AnalyticsBridge(firebaseAnalyticsConnector);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        FirebaseAnalyticsConnector.ListenerHandle registerListener = firebaseAnalyticsConnector.registerListener("clx", analyticsListener);
        if (registerListener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registerListener = firebaseAnalyticsConnector.registerListener("crash", analyticsListener);
            if (registerListener != null) {
                // This warning is logged only when the fallback origin accepted the listener.
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registerListener != null) {
            crashlyticsLogger.info("Registered Firebase Analytics listener.");
            // A fresh buffer and sink are built for each successful registration; the sink wraps
            // the bridge around this connector.
            EventBuffer eventBuffer = new EventBuffer();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            EventSink eventSink = new EventSink(analyticsBridge);
            // Copying the pending events and installing buffer and sink on both objects all happen
            // under the holder's monitor, so code that synchronizes on the holder never sees the
            // holder's buffer updated but its sink not yet updated.
            synchronized (analyticsHolder) {
                // Replay events queued before the listener was registered.
                for (PendingEvent pendingEvent : (ArrayList<PendingEvent>) analyticsHolder.pending) {
                    eventBuffer.push(pendingEvent);
                }
                analyticsListener.buffer = eventBuffer;
                analyticsListener.sink = eventSink;
                analyticsHolder.buffer = eventBuffer;
                analyticsHolder.sink = eventSink;
            }
            return;
        }
        crashlyticsLogger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Turns an IME content commit into a ClipData payload for the captured view. On API 25 and
     * above with bit 1 of the flags set, permission is requested first; if that throws, the method
     * logs and returns false without delivering anything. The result is true only when
     * performReceive returns null.
     */
    public final boolean commitContent(CommitInfo commitInfo, int i, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                commitInfo.delegate.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) commitInfo.delegate.getInputContentInfo();
            // The caller's Bundle is copied rather than changed, so the added InputContentInfo key
            // appears only in the copy.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The payload carries the commit's description and one item holding its content Uri; the
        // link Uri and extras are added on the builder.
        ClipData clipData = new ClipData(commitInfo.delegate.getDescription(), new ClipData.Item(commitInfo.delegate.getContentUri()));
        ClipDataCompat.BuilderCompat builder;
        // API 31 and above use the platform builder; older releases use the legacy one, with the
        // same argument 2.
        if (sdkInt >= 31) {
            builder = new ClipDataCompat.PlatformBuilder(clipData, 2);
        } else {
            builder = new ClipDataCompat.LegacyBuilder(clipData, 2);
        }
        builder.setLinkUri(commitInfo.delegate.getLinkUri());
        builder.setExtras(bundle);
        if (ContentReceiverCompat.performReceive(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public final Object attachCompleter(FutureSupport.Completer completer) {
        // Each kind stores or forwards the completer and returns a fixed description string; for
        // kind 1 the string also includes the camera's toString.
        switch (this.kind) {
            case 0:
                ToggleKey toggleKey = (ToggleKey) this.target;
                // Kind 0 does not complete here; a CameraStateRunnable holding the completer is
                // queued on the key's executor.
                toggleKey.executor.execute(new CameraStateRunnable(toggleKey, completer, 0));
                return "triggerAf";
            case 1:
                CameraImpl cameraImpl = (CameraImpl) this.target;
                // Kind 1 checks that no release completer was stored earlier, then stores this
                // one.
                UiMiscUtils.requireStateWithMessage(cameraImpl.releaseCompleter == null, "Camera can only be released once, so release completer should be null on creation.");
                cameraImpl.releaseCompleter = completer;
                return "Release[camera=" + cameraImpl + "]";
            case 2:
                androidx.camera.core.t_2 cameraX = (androidx.camera.core.t_2) this.target;
                // Kind 2 passes a DispatchRunnable holding the completer, plus the serial
                // executor, to a static member, all while synchronized on a static lock of the
                // same class.
                synchronized (androidx.camera.core.t_2.m) {
                    androidx.camera.core.t_2.p.e(new DispatchRunnable(cameraX, completer, 4), AppUtils.getSerialExecutor());
                }
                return "CameraX shutdown";
            default:
                CameraRepository cameraRepository = (CameraRepository) this.target;
                // Any other kind only stores the completer, under the repository lock, so the
                // write is ordered with other code that holds that lock.
                synchronized (cameraRepository.lock) {
                    cameraRepository.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
        }
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        // Kind 13 copies the task's outcome into the completion source, the exception on failure
        // and the result otherwise; it returns null either way.
        if (i == 13) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
            ExecutorService executorService = ExecutorsHolder.EXECUTOR;
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                Objects.requireNonNull(exception);
                taskCompletionSource.setException(exception);
                return null;
            }
            taskCompletionSource.setResult(task.getResult());
            return null;
        } else {
            // Any other kind handles an activation task. A failed task returns FALSE and changes
            // nothing. A successful one resets the fetcher's pending task, deletes the storage
            // file and returns TRUE, even when the result is null or the experiments cannot be
            // parsed.
            RemoteConfigContext remoteConfigContext = (RemoteConfigContext) this.target;
            Objects.requireNonNull(remoteConfigContext);
            if (task.isSuccessful()) {
                ConfigFetcher configFetcher = remoteConfigContext.configFetcher;
                synchronized (configFetcher) {
                    // The pending task is replaced, under the fetcher's lock, with a task already
                    // completed with null, so the earlier task is no longer held there.
                    configFetcher.pendingTask = (CompletedTask) Tasks.forResult(null);
                }
                ConfigStorage configStorage = configFetcher.storage;
                synchronized (configStorage) {
                    // The file is deleted while holding the storage monitor, so the delete does
                    // not interleave with other code synchronized on the same storage.
                    configStorage.context.deleteFile(configStorage.fileName);
                }
                // Experiments are parsed only when there is both a non-null result and a listener.
                if (task.getResult() != null) {
                    JSONArray jSONArray = ((RemoteConfigSettings) task.getResult()).experiments;
                    if (remoteConfigContext.listener != null) {
                        try {
                            List<Map<String, String>> parseExperiments = RemoteConfigContext.parseExperiments(jSONArray);
                            remoteConfigContext.listener.onExperimentsUpdated(parseExperiments);
                        } catch (JSONException e) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                        } catch (AbtException e2) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                }
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
    }

    @Override
    public final void cancelFuture(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 8 passes the use case state and kind 9 the session update to a UseCase.Callback.
        // Any other kind treats obj as a SessionCallback, calls onReady and ignores target.
        switch (this.kind) {
            case 8:
                UseCaseState useCaseState = (UseCaseState) this.target;
                ((UseCase.Callback) obj).onStateChanged(useCaseState);
                return;
            case 9:
                SessionUpdate sessionUpdate = (SessionUpdate) this.target;
                ((UseCase.Callback) obj).onUpdate(sessionUpdate);
                return;
            default:
                ((SessionCallback) obj).onReady();
                return;
        }
    }

    @Override
    public final void j(TabLayout.g_2 tab, int i) {
        // Position 0 gets the active string and every other position the archive string, so with
        // three tabs positions 1 and 2 would both read as archive.
        LoansFragment loansFragment = (LoansFragment) this.target;
        KProperty<Object>[] kPropertyArr = LoansFragment.$$delegatedProperties;
        tab.b(i == 0 ? loansFragment.getString(landedor.com.R.string.active) : loansFragment.getString(landedor.com.R.string.archive));
    }

    @Override
    public final Object createFragment(Object obj) {
        // The factory argument obj is ignored. Each kind builds a new fragment and puts the
        // captured value in its arguments under a fixed key. Kinds 17, 20, 22, 23 and 24 build the
        // deposit detail, loan repayment, card activation, main and texts fragments, and any other
        // kind builds the city selection fragment.
        switch (this.kind) {
            case 17:
                DepositDetailPresentation depositDetailPresentation = (DepositDetailPresentation) this.target;
                Objects.requireNonNull(DepositDetailFragment.Companion);
                DepositDetailFragment depositDetailFragment = new DepositDetailFragment();
                depositDetailFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_deposit_detail", depositDetailPresentation)));
                return depositDetailFragment;
            case 20:
                RepayLoanDTO repayLoanDTO = (RepayLoanDTO) this.target;
                Objects.requireNonNull(RepayLoanFragment.Companion);
                RepayLoanFragment repayLoanFragment = new RepayLoanFragment();
                repayLoanFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_repay_loan_dto", repayLoanDTO)));
                return repayLoanFragment;
            case 22:
                SaveMode saveMode = (SaveMode) this.target;
                Objects.requireNonNull(CardActivationFragment.companion);
                CardActivationFragment cardActivationFragment = new CardActivationFragment();
                cardActivationFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_pin_update_purpose", saveMode)));
                return cardActivationFragment;
            case 23:
                HomeTab homeTab = (HomeTab) this.target;
                Objects.requireNonNull(MainFragment.Companion);
                MainFragment mainFragment = new MainFragment();
                mainFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_tabs_selector", homeTab)));
                return mainFragment;
            case 24:
                LimitsSection limitsSection = (LimitsSection) this.target;
                Objects.requireNonNull(TextsFragment.Companion);
                TextsFragment textsFragment = new TextsFragment();
                textsFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_type", limitsSection)));
                return textsFragment;
            default:
                CityType cityType = (CityType) this.target;
                Objects.requireNonNull(SelectCityFragment.Companion);
                SelectCityFragment selectCityFragment = new SelectCityFragment();
                selectCityFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_city_type", cityType)));
                return selectCityFragment;
        }
    }

    public MultiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long convertTime(long time) {
        // The time is converted by the captured source's toMillis.
        return ((TimeSource) this.target).toMillis(time);
    }

    @Override
    public final Object apply(Object obj) {
        ((androidx.camera.view.e) this.target).a(PreviewView.d_2.STREAMING);
        return null;
    }

    @Override
    public final Object closeResources() {
        ((CameraSystemHolder) this.target).closer.close();
        return null;
    }

    @Override
    public final String formatLabel(float f) {
        // The float is passed to the number format unchanged, so a fraction such as 12.5 reaches
        // the formatter; CallbackDispatcher casts to int first.
        return ((JetFiltersFragment) this.target).numberFormat.format(Float.valueOf(f));
    }
}
