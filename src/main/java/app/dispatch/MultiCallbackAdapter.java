/*
 * Serves as one callback object for many unrelated interfaces: each interface method casts the
 * captured target to the type it needs and forwards to it. onRefresh, attachCompleter,
 * onConfigureTab and create also switch on kind to pick the target type and action. The remaining
 * methods ignore kind, so the caller must pair each instance with the interface it is used
 * through. A target of the wrong type fails with ClassCastException only when the method runs.
 */
package app.dispatch;

import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landedor.entity.CardLimitPresentation;
import com.landedor.entity.services.jets.JetDetail;

import adapters.FutureAdapter;
import analytics.PlaybackAnalytics;
import app.util.ThreadPools;
import app.history2.HistoryFeature;
import app.history2.HistoryFragment;
import app.loans.ui.LoansFeature;
import app.loans.ui.LoansFragment;
import app.exchange.flow.ExchangeFlowFragment;
import app.ui.exchange.ExchangeFragment;
import app.cardlimit.CardLimitFragment;
import app.helpcenter.article.ArticleFragment2;
import app.category.DetailCategoryFragment;
import app.help.categories.CategoriesFragment;
import app.telberel.flightdetails.AdditionalJetPropertiesFragment;
import app.nav.FragmentFactoryFn;
import async.TaskFuture;
import bundles.BundleBuilder;
import deposits2.DepositsFragment;
import drm.DrmListener;
import eventing.EventSource;
import feature.model.HelpModels;
import futureutil.FutureUtils;
import helpcenter.HelpCenterFragment;
import mediasource.SourceEvents;
import mediautil.ListenerRegistry;
import mediautil.ValueConsumer;
import persistence.DatabaseHelper;
import persistence.EventStore;
import preconditions.StateChecks;
import reflect.KProperty;
import runtime.DeliveryContext;
import scheduling.StartupScheduler;
import sync.SyncGuard;
import taskexec.BackgroundExecutors;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import transport.PayloadEncoding;
import tuples.Pair2;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.openjdk.renmeto.javac.code.Symbol;
import org.openjdk.renmeto.javac.code.Symtab;

import landedor.com.R;

public final class MultiCallbackAdapter implements FutureAdapter.Resolver, SyncGuard.CriticalSection, EventStore.DatabaseSource,
        EventStore.Function, ListenerRegistry.Event, ValueConsumer, SourceEvents.Callback, EventSource.Handler, Continuation,
        FragmentFactoryFn, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, Symbol.Completer {
    public final int kind;
    public final Object target;
    
    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object complete) {
    	// Groups cursor rows into the map given as target. Column 0 is the key, and columns 1 and
    	// 2 form a MetadataEntry added to that key's set, which is created the first time the key
    	// appears. Rows (5,"a","x") and (5,"b","y") give 5 → {(a,x), (b,y)}.
    	Map map = (Map) target;
    	Cursor cursor = (Cursor) complete;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        // Reads from the cursor's current position to its end and does not close it; the caller
        // owns the cursor.
        while (cursor.moveToNext()) {
            long long2 = cursor.getLong(0);
            // Keys are looked up and stored as boxed Long, so the map must use Long keys.
            Set set = (Set) map.get(long2);
            if (set == null) {
                set = new HashSet<>();
                map.put(long2, set);
            }
            set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onRefresh() {
    	// Kind 17 refreshes history; every other kind treats target as a LoansFragment.
    	switch(kind) {
	    	case 17:
		        HistoryFragment historyFragment = (HistoryFragment) target;
		        KProperty<Object>[] propertyArr = HistoryFragment.propertyDelegates;
		        historyFragment.getFeature().dispatch(HistoryFeature.Action.Refresh.INSTANCE);
	    	break;
	    	default:
		    	LoansFragment loansFragment = (LoansFragment) target;
		        KProperty<Object>[] propertyArr2 = LoansFragment.propertyRefs;
		        loansFragment.getFeature().dispatch(LoansFeature.Intent2.Refresh.INSTANCE);
    	}
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completer completer) {
    	switch(kind) {
        case 1: {
        	CaptureSession captureSession = (CaptureSession) target;
            synchronized (captureSession.lock) {
                // Only one release completer may be stored per session, so a call made while one
                // is stored fails this check. The check and the store both happen under the
                // session lock.
                StateChecks.checkState(captureSession.releaseCompleter == null, "Release completer expected to be null");
                captureSession.releaseCompleter = completer;
                return "Release[session=" + captureSession + "]";
            }
        }
        case 0: {
        	CameraImpl cameraImpl = (CameraImpl) target;
            // Release work runs later on the camera executor through CameraTaskRunnable kind 4,
            // and this method returns a tag at once. Each call takes the next counter value, so
            // successive tags read request=n, then n+1.
            cameraImpl.executor.execute(new CameraTaskRunnable(cameraImpl, completer, 4));
            return "Release[request=" + cameraImpl.releaseRequestCounter.getAndIncrement() + "]";
        }
        default: {
            TaskFuture future = (TaskFuture) target;
            // Any other kind links the target future to the completer through the serial executor.
            FutureUtils.propagateTransform(false, future, completer, ThreadPools.getSerialExecutor());
            return "nonCancellationPropagating[" + future + "]";
        }
        }
    }

    @Override
    public final void accept(Object o) {
        // The exception is the captured target; the dispatcher arrives as the argument.
        Exception error = (Exception) target;
        ((DrmListener.Dispatcher) o).sessionManagerError(error);
    }

    @Override
    public final Object then(Task task) {
    	TaskCompletionSource tz = (TaskCompletionSource) target;
        ExecutorService executor = BackgroundExecutors.DEFAULT;
        // Copies the task's outcome into the completion source: the result on success, otherwise
        // the task's exception, which must be non-null. Returns null.
        if (task.isSuccessful()) {
            tz.setResult(task.getResult());
        } else {
            Exception error = task.getException();
            Objects.requireNonNull(error);
        	tz.setException(error);
        }
        return null;
    }

    @Override
    public final void invoke(Object invoke) {
    	((PlaybackAnalytics) invoke).handleEvent();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int n) {
    	switch(kind) {
	    	case 12:
	        DepositsFragment depositsFragment = (DepositsFragment) target;
            KProperty<Object>[] propertyArr = DepositsFragment.viewBindingProperties;
            // Position 0 gets the active label; position 1 or any higher position gets the archive
            // label.
            tab.setText((n == 0) ? depositsFragment.getString(R.string.active) : depositsFragment.getString(R.string.archive));
	    	break;
	    	default:
            CategoriesFragment x = (CategoriesFragment) target;
            KProperty<Object>[] propertyArr2 = CategoriesFragment.propertyDelegates;
            // Same split: position 0 gets articles and any other position gets videos.
            tab.setText((n == 0) ? x.getString(R.string.articles) : x.getString(R.string.videos));
    	}
    }

    @Override
    public final Object create(Object m) {
    	// Kinds 11 and 13 build their own fragments. Any other kind treats target as a
    	// currency string for ExchangeFlowFragment.
    	switch(kind) {
	    	case 11: {
	        CardLimitPresentation cardLimitPresentation = (CardLimitPresentation) target;
	        Objects.requireNonNull(CardLimitFragment.companion);
	        Fragment cardLimitFragment = new CardLimitFragment();
	        cardLimitFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_limit", cardLimitPresentation)));
	        return cardLimitFragment;
	    	}
	    	case 13: {
	        // The currency is read from this flow fragment's own currency argument and copied
	        // under arg_currency into the new ExchangeFragment.
	        ExchangeFlowFragment exchangeFlowFragment = (ExchangeFlowFragment) target;
	        ExchangeFlowFragment.Companion flowCompanion = ExchangeFlowFragment.Companion;
	        ExchangeFragment.Companion exchangeCompanion = ExchangeFragment.Companion;
	        KProperty<Object> property = ExchangeFlowFragment.delegatedProperties[0];
	        String currency = (String) exchangeFlowFragment.currencyArg.getValue(exchangeFlowFragment);
	        Objects.requireNonNull(exchangeCompanion);
	        Fragment exchangeFragment = new ExchangeFragment();
	        exchangeFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_currency", currency)));
	        return exchangeFragment;
	    	}
	    	default: {
	        String str = (String) target;
	        Objects.requireNonNull(ExchangeFlowFragment.Companion);
	        Fragment flowFragment = new ExchangeFlowFragment();
	        flowFragment.setArguments(BundleBuilder.bundleOf(new Pair2<>("arg_currency", str)));
	        return flowFragment;
	    	}
    	}
    }

    @Override
    public final Object execute() {
    	StartupScheduler initializer = (StartupScheduler) target;
        for (DeliveryContext context : initializer.eventStore.loadActiveContexts()) {
            // Every active context loaded from the event store is scheduled with 1 as the second
            // argument; an empty result schedules nothing.
            initializer.workScheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final boolean isTerminal() {
        return org.openjdk.renmeto.javac.code.n_2.a(this);
    }

    @Override
    public final void complete(Symbol symbol) {
        Symtab.h((Symtab) target, symbol);
    }
    
    public final Object getDatabase() {
        return ((DatabaseHelper) target).getWritableDatabase();
    }
}
