/*
 * Adapts one captured target object to many single-method callback interfaces, including camera
 * future resolvers, task continuations, component listeners, a database transaction, a slider
 * label formatter and symbol completion. Every method casts target to the type it expects; only
 * attachCompleter and invoke also branch on kind. The creator must therefore pair a target of the
 * right type with the right kind and hand the object to the interface that will call it, or the
 * first call fails with ClassCastException. Both fields are final and are set once in the
 * constructor.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import adapter.FutureSupport;

import app.fragment.click.JetFiltersFragment;
import app.inject.sheet.FiatRepInfoFragment;

import args.ArgumentDelegate;

import bundles.BundleBuilder;

import collections.CollectionUtils;

import com.google.android.material.tabs.TabLayout;
import com.ixrevan.sns.core.android.PickerLifecycleObserver;
import com.landedor.entity.Requisite;

import component.ComponentEvent;
import component.NativeComponentRegistry;

import configstore.RemoteConfigSettings;

import events.UseCaseEvent;

import app.functional.Function2;

import lang.Pair2;
import lang.Unit;

import logging.CrashlyticsLogger;

import media.ListenerEvents;

import metrics.MetricsLogger;

import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;

import persistence.MetricsStore;

import player.SettingsFragment;
import player.SurfaceRequest;
import player.UseCase;

import reflect.KProperty;

import remoteconfig.RemoteConfigContext;

import reports.CrashlyticsReporter;
import reports.ReportEntry;

import slider.SliderLabelFormatter;

import tasks.Continuation;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Symtab;

// Implements many single-method callbacks; kind selects which captured behaviour applies.
public final class CallbackDispatcher implements FutureSupport.Resolver, MetricsStore.DatabaseTransaction, ListenerEvents.Event, NativeComponentRegistry.ComponentListener, Continuation, SuccessContinuation, androidx.activity.result.b_2, SliderLabelFormatter, com.google.android.material.tabs.c_2.b_2, Symbol.Completer {
    /**
     * Branch selector used only by attachCompleter (0, 2, anything else) and invoke (5, 6,
     * anything else); every other method ignores it.
     */
    public final int kind;
    /**
     * The object each callback acts on; methods cast it without checking, so its runtime type must
     * match the method that ends up being called.
     */
    public final Object target;

    @Override
    public final void complete(Symbol symbol) {
        // Symbol completion is handed to a static Symtab helper together with the captured table.
        Symtab.c((Symtab) this.target, symbol);
    }

    @Override
    public final boolean isTerminal() {
        return org.openjdk.renmeto.javac.code.n_2.a(this);
    }

    @Override
    public final void a(Object obj) {
        // Receives a Uri. Only when the observer's string field is non-null are that string and
        // the Uri passed to the observer's two-argument function, if one is set. A delivery with
        // the field null does nothing.
        PickerLifecycleObserver pickerLifecycleObserver = (PickerLifecycleObserver) this.target;
        Uri uri = (Uri) obj;
        String str = pickerLifecycleObserver.g;
        if (str != null) {
            Function2<String, Uri, Unit> function2 = pickerLifecycleObserver.c;
            if (function2 != null) {
                function2.invoke(str, uri);
            }
            // The string is cleared even when no function is set, so it is used by at most one
            // delivered Uri.
            pickerLifecycleObserver.g = null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Gets an SQLiteDatabase as input, deletes every row of log_event_dropped, then writes the
        // store clock's current time into last_metrics_upload_ms; the null return is the value
        // handed back from apply.
        MetricsStore metricsStore = (MetricsStore) this.target;
        MetricsLogger metricsLogger = MetricsStore.LOGGER;
        Objects.requireNonNull(metricsStore);
        ((SQLiteDatabase) obj).compileStatement("DELETE FROM log_event_dropped").execute();
        ((SQLiteDatabase) obj).compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.clock.timestampMs()).execute();
        return null;
    }

    @Override
    public final void onComponentAvailable(ComponentEvent componentEvent) {
        // When the registry reports the native component, it is stored in the holder's reference;
        // the debug line is written only if the tag is loggable at that level.
        NativeComponentHolder nativeComponentHolder = (NativeComponentHolder) this.target;
        Objects.requireNonNull(nativeComponentHolder);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponentHolder.componentRef.set((NativeComponent) componentEvent.get());
    }

    @Override
    public final Object attachCompleter(FutureSupport.Completer completer) {
        // Each branch hands the completer to the target in its own way and returns a fixed
        // description string.
        switch (this.kind) {
            case 0:
                ToggleKey toggleKey = (ToggleKey) this.target;
                // Kind 0 does not complete here; a CameraTaskRunnable holding the completer is
                // queued on the key's executor.
                toggleKey.executor.execute(new CameraTaskRunnable(toggleKey, completer, 1));
                return "triggerAePrecapture";
            case 2:
                androidx.camera.core.t0_2 owner = (androidx.camera.core.t0_2) this.target;
                // Kind 2 keeps one completer at a time: a previous completer that is still stored
                // is cancelled before the new one replaces it.
                FutureSupport.Completer<Pair<androidx.camera.core.t0_2.e, Executor>> previous = owner.l;
                if (previous != null) {
                    previous.setCancelled();
                }
                owner.l = completer;
                // If the value pair is already present, the future completes at once with both
                // fields and the stored completer is cleared; otherwise the completer stays stored
                // in the owner.
                if (owner.j != null) {
                    completer.set(new Pair<>(owner.j, owner.k));
                    owner.l = null;
                }
                return "surface provider and executor future";
            default:
                ((androidx.camera.view.n_2) this.target).j.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final Object then(Task task) {
        // Maps the enqueue task to a Boolean. On success the report file is deleted and TRUE is
        // returned even if the delete fails, with only an info or a warn line to tell the two
        // apart. On failure the task's exception is logged and FALSE is returned.
        Objects.requireNonNull((CrashlyticsReporter) this.target);
        if (task.isSuccessful()) {
            ReportEntry reportEntry = (ReportEntry) task.getResult();
            CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.INSTANCE;
            crashlyticsLogger.info("Crashlytics report successfully enqueued to DataTransport: " + reportEntry.getIdentifier());
            File file = reportEntry.getFile();
            if (file.delete()) {
                crashlyticsLogger.info("Deleted report file: " + file.getPath());
            } else {
                crashlyticsLogger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return Boolean.TRUE;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    @Override
    public final Task then(Object obj) {
        // The argument is ignored. The config fetch task and the experiment fetch task are
        // combined with whenAllComplete, and the continuation built from the context and both
        // tasks then runs on the context's executor.
        RemoteConfigContext remoteConfigContext = (RemoteConfigContext) this.target;
        Task<RemoteConfigSettings> task = remoteConfigContext.configFetcher.getTask();
        Task<RemoteConfigSettings> task2 = remoteConfigContext.experimentFetcher.getTask();
        return Tasks.whenAllComplete(task, task2).continueWithTask(remoteConfigContext.executor, new androidx.camera.core.o_2(remoteConfigContext, task, task2, 5));
    }

    @Override
    public final void invoke(Object obj) {
        // obj is always treated as a UseCase.Callback. Kind 5 provides the surface from the
        // request's config, kind 6 passes the fragment's settings to onSettingsLoaded, and any
        // other kind passes the captured event to onEvent.
        switch (this.kind) {
            case 5:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.target;
                UseCase.Callback callback = (UseCase.Callback) obj;
                int callbackId = SettingsFragment.SETTINGS_CALLBACK;
                callback.provideSurface(surfaceRequest.config.surface);
                return;
            case 6:
                SettingsFragment.SettingsCallback settingsCallback = (SettingsFragment.SettingsCallback) this.target;
                ((UseCase.Callback) obj).onSettingsLoaded(settingsCallback.fragment.settings);
                return;
            default:
                UseCaseEvent useCaseEvent = (UseCaseEvent) this.target;
                ((UseCase.Callback) obj).onEvent(useCaseEvent);
                return;
        }
    }

    @Override
    public final void j(TabLayout.g_2 tab, int i) {
        // The tab at position i receives the type of the requisite at index i. A null list, a null
        // result from getOrNull or a null type all give the empty string, so the tab call never
        // receives null.
        FiatRepInfoFragment fiatRepInfoFragment = (FiatRepInfoFragment) this.target;
        FiatRepInfoFragment.Companion companion = FiatRepInfoFragment.Companion;
        List<Requisite> requisites = fiatRepInfoFragment.getState().requisites;
        Requisite requisite;
        String type;
        if (requisites != null && (requisite = CollectionUtils.getOrNull(requisites, i)) != null) {
            type = requisite.getType();
        } else {
            type = null;
        }
        tab.b(type == null ? "" : type);
    }

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String formatLabel(float f) {
        // The float is cast to int before formatting, which truncates toward zero: 12.9 becomes 12
        // and -3.7 becomes -3. MultiCallbackDispatcher formats the float without truncating.
        return ((JetFiltersFragment) this.target).numberFormat.format(Integer.valueOf((int) f));
    }
}
