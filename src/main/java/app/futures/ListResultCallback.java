/*
 * Completes a Completer once a list-producing future finishes and cancels the scheduled timeout
 * task passed in. Success delivers a copy of the list, and failure delivers an empty unmodifiable
 * list instead of the error.
 */
package app.futures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import callbacks.Resolvers.Completer;
import futures.FutureCallback;

public final class ListResultCallback implements FutureCallback {
    public final boolean removeNulls;
    public final Completer completer;
    public final ScheduledFuture timeoutFuture;

    public ListResultCallback(boolean removeNulls, Completer completer, ScheduledFuture scheduledFuture) {
        this.removeNulls = removeNulls;
        this.completer = completer;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean removeNulls = this.removeNulls;
        Completer completer = this.completer;
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        List list = (List) obj;
        // Works on a copy so that removing nulls never changes the list the future produced.
        ArrayList unmodifiableList = new ArrayList(list);
        if (removeNulls) {
            unmodifiableList.removeAll(Collections.singleton(null));
        }
        completer.set(unmodifiableList);
        // Cancelling with interruption keeps a timeout that is still pending from running after
        // the result has been set.
        scheduledFuture.cancel(true);
    }

    @Override
    public final void onFailure(Throwable th) {
        Completer completer = this.completer;
        completer.set(Collections.unmodifiableList(Collections.emptyList()));
        this.timeoutFuture.cancel(true);
    }
}
