/*
 * Another multi-interface callback class with an int kind and two untyped slots that each method
 * casts to what it needs. apply compiles a SQL query, binds its arguments and hands the statement
 * to a mapper. onSuccess reacts to app update info. attachCompleter publishes a completer. then
 * records the outcome of a config fetch. invoke and create branch on the kind to fire a listener
 * event or build a fragment with a bundle. call loads a request through a loader.
 */
package androidx.camera.core;

import android.app.Activity;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import analytics.PlaybackListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import app.fragment.click.JetFiltersFragment;
import loading.Loader;
import mapping.Mapper;
import app.nav.FragmentFactoryFn;
import com.google.android.exoplayer2.util.ListenerSet;
import remote.ThrottledException;
import requests.Request;
import app.settings3.LoanScheduleFragment;
import sqlquery.QueryRunner;
import account.statement.AccountStatementFragment;
import androidx.core.os.BundleKt;
import sync.Synchronizer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import kotlin.Pair;
import app.core.RemoteConfigHolder;
import com.google.android.gms.tasks.OnSuccessListener;

import com.landedor.entity.account.AccountPresentation;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class d1_2 implements CallbackToFutureAdapter.Resolver, Mapper, Synchronizer.Callback, ListenerSet.Event, Continuation, FragmentFactoryFn, OnSuccessListener {
    /**
     * Read by invoke (4 calls onLoaded, any other value calls onRemoved) and by create (7, 9 or
     * any other value). No other method reads it.
     */
    public final int a;
    public final Object b;
    public final Object c;

    @Override
    public final Object apply(Object obj) {
        // obj is the database, b is the query and c is the mapper applied to the compiled
        // statement.
        QueryRunner.Query query = (QueryRunner.Query) this.b;
        Mapper mapper = (Mapper) this.c;
        SQLiteStatement statement = ((SQLiteDatabase) obj).compileStatement(query.sql);
        int position = 0;
        // Bind each argument to its 1-based position.
        while (true) {
            // position starts at 0 and is incremented first, so binding covers 1 to args.size().
            // SQLite parameters are 1-based while the list is 0-based, hence argIndex - 1. For
            // example, args [5L, null] binds slot 1 to 5 and slot 2 to null.
            position++;
            if (position > query.args.size()) {
                break;
            }
            int argIndex = position;
            Object arg = query.args.get(argIndex - 1);
            if (arg == null) {
                statement.bindNull(argIndex);
            } else if (arg instanceof Long) {
                statement.bindLong(argIndex, (Long) arg);
            } else if (arg instanceof Double) {
                statement.bindDouble(argIndex, (Double) arg);
            } else if (arg instanceof String) {
                statement.bindString(argIndex, (String) arg);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(argIndex, (byte[]) arg);
            }
        }
        return mapper.apply(statement);
    }

    @Override
    public final void onSuccess(Object obj) {

        final RemoteConfigHolder remoteConfigHolder = (RemoteConfigHolder) this.b;
        final Activity activity = (Activity) this.c;
        final AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // A matching install status ends the method early: the listener is triggered and no update
        // flow starts.
        if (updateInfo.installStatus() == 11) {
            remoteConfigHolder.listener.trigger();
            return;
        }
        // The flow starts only for this availability value and only if the options built from type
        // 1 are allowed. The updater is registered with the provider before the flow is started.
        if (updateInfo.updateAvailability() == 2) {
            boolean allowed = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
            if (!allowed) {
                return;
            }
            remoteConfigHolder.provider.registerListener(remoteConfigHolder.updater);
            try {
                remoteConfigHolder.provider.startUpdateFlowForResult(updateInfo, 1, activity, 777);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Same completer hand-off as in the sibling class, but the label ends in -Surface.
        final AtomicReference completerRef = (AtomicReference) this.b;
        String str = (String) this.c;
        completerRef.set(completer);
        return str + "-Surface";
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler =
                (com.google.firebase.remoteconfig.internal.a_2) this.b;
        // c is the fetch time. b is the fetch handler, whose g object is edited through its a
        // field while holding the lock of its b field.
        Date date = (Date) this.c;
        int[] constants = com.google.firebase.remoteconfig.internal.a_2.j;
        // On success, the status is -1 and the time comes from c. A ThrottledException gives
        // status 2, and any other exception gives 1. A failed task with no exception writes
        // nothing. The same task is returned in every case, so the continuation chain carries on
        // with it.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            // Status writes hold the metadata lock so that writes from concurrent fetches cannot
            // interleave.
            synchronized (metadata.b) {
                metadata.a
                        .edit()
                        .putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", date.getTime())
                        .apply();
            }
            return task;
        }
        Exception exception = task.getException();
        if (exception != null) {
            if (exception instanceof ThrottledException) {
                com.google.firebase.remoteconfig.internal.b_2 throttledMetadata = fetchHandler.g;
                synchronized (throttledMetadata.b) {
                    throttledMetadata.a.edit().putInt("last_fetch_status", 2).apply();
                }
                return task;
            }
            com.google.firebase.remoteconfig.internal.b_2 failedMetadata = fetchHandler.g;
            synchronized (failedMetadata.b) {
                failedMetadata.a.edit().putInt("last_fetch_status", 1).apply();
            }
        }
        return task;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 4:
                ((PlaybackListener) obj).onLoaded();
                return;
            default:
                ((PlaybackListener) obj).onRemoved();
                return;
        }
    }

    @Override
    public final Object create(Object obj) {
        // Kind 7 builds the account statement screen, kind 9 the filters screen, and any other
        // kind the loan schedule. In each case b and c become the two bundle entries.
        switch (a) {
            case 7: {
                List list = (List) b;
                AccountPresentation accountPresentation = (AccountPresentation) c;
                androidx.fragment.app.FragmentFactory fragmentManager = (androidx.fragment.app.FragmentFactory) obj;
                Fragment fragment = new AccountStatementFragment();
                // The values go in as fragment arguments rather than constructor parameters, so
                // the platform can restore them when it recreates the fragment.
                fragment.setArguments(
                        BundleKt.bundleOf(new Pair<>("arg_accounts", list), new Pair<>("arg_selected_account", accountPresentation))
                );
                return fragment;
            }
            case 9: {
                List list = (List) b;
                List list2 = (List) c;
                androidx.fragment.app.FragmentFactory fragmentManager = (androidx.fragment.app.FragmentFactory) obj;
                Fragment fragment = new JetFiltersFragment();
                fragment.setArguments(
                        BundleKt.bundleOf(new Pair<>("arg_classes", list), new Pair<>("arg_producers", list2))
                );
                return fragment;
            }
            default: {
                List list = (List) b;
                String str = (String) c;
                androidx.fragment.app.FragmentFactory fragmentManager = (androidx.fragment.app.FragmentFactory) obj;
                Fragment fragment = new LoanScheduleFragment();
                fragment.setArguments(
                        BundleKt.bundleOf(new Pair<>("arg_schedule", list), new Pair<>("arg_currency", str))
                );
                return fragment;
            }
        }
    }

    /**
     * As in the sibling class, obj goes to b, obj2 goes to c, and kind goes to a.
     */
    public d1_2(Object obj, Object obj2, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object call() {
        // b is the loader and c is the request. The repository's result is returned without
        // change.
        return ((Loader) this.b).repository.load((Request) this.c);
    }
}
