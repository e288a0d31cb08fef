/*
 * Runs once the timeout has passed and, when the future is still unfinished, fails the Completer
 * with a TimeoutException naming the timeout value, then cancels the future with interruption. A
 * future that is already done is left alone.
 */
package app.futures;

import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import app.util.TaskFuture;
import callbacks.Resolvers.Completer;

public final class TimeoutCanceller implements Runnable {
    public final TaskFuture future;
    public final Completer completer;
    public final long timeoutMillis;

    public TimeoutCanceller(TaskFuture taskFuture, Completer completer, long timeoutMillis) {
        this.future = taskFuture;
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Completer completer = this.completer;
        long timeout = this.timeoutMillis;
        if (!future.isDone()) {
            completer.setException(new TimeoutException("Cannot complete surfaceList within " + timeout));
            future.cancel(true);
        }
    }
}
