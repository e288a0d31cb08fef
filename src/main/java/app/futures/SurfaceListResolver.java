/*
 * Resolver that combines the items into a CombinedListFuture and completes the Completer with the
 * combined list or a timeout error. resolve copies the items, schedules a DispatchTask that fires
 * after timeoutMillis, and attaches a ListResultCallback that sets the result and cancels that
 * scheduled task. The constructor fixes the timeout at 5000 ms and keeps nulls.
 */
package app.futures;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import callbacks.Resolvers.Completer;
import callbacks.Resolvers.Resolver;
import futures.CombinedListFuture;
import futures.Futures;

public final class SurfaceListResolver implements Resolver {
    public final List items;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final long timeoutMillis;
    public final boolean removeNulls;

    public SurfaceListResolver(List list, ScheduledExecutorService scheduledExecutorService, Executor executor) {
        this.items = list;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        this.timeoutMillis = 5000L;
        this.removeNulls = false;
    }

    @Override
    public final Object resolve(Completer completer) {
        List list = this.items;
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        Executor executor = this.executor;
        long timeout = this.timeoutMillis;
        boolean removeNulls = this.removeNulls;
        ArrayList arrayList = new ArrayList(list);
        Executor serialExecutor = AppUtils.getSerialExecutor();
        CombinedListFuture taskFuture = new CombinedListFuture<>(arrayList, false, serialExecutor);
        // Scheduling must come first because the callback below needs the returned ScheduledFuture
        // in order to cancel it.
        ScheduledFuture schedule = scheduledExecutorService.schedule(new DispatchTask(executor, taskFuture, completer, timeout), timeout, TimeUnit.MILLISECONDS);
        completer.addListener(new androidx.activity.d_2(taskFuture, 6), executor);
        Futures.addCallback(taskFuture, new ListResultCallback(removeNulls, completer, schedule), executor);
        // The list is delivered through the completer; this fixed string is the return value of
        // every call.
        return "surfaceList";
    }
}
