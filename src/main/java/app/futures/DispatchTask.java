/*
 * Runnable meant to be scheduled after a delay; when it runs it checks nothing itself but hands a
 * new TimeoutCanceller, built from the same future, completer and timeout, to the stored executor.
 */
package app.futures;

import java.util.concurrent.Executor;

import app.util.TaskFuture;
import callbacks.Resolvers.Completer;

public final class DispatchTask implements Runnable {
    public final Executor executor;
    public final TaskFuture future;
    public final Completer completer;
    public final long timeoutMillis;

    public DispatchTask(Executor executor, TaskFuture taskFuture, Completer completer, long timeoutMillis) {
        this.executor = executor;
        this.future = taskFuture;
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        this.executor.execute(new TimeoutCanceller(this.future, this.completer, this.timeoutMillis));
    }
}
