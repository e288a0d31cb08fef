/*
 * Helpers that start coroutines and query or cancel the job element of a coroutine context. The
 * launch helpers merge the caller's context into the scope's, pick a coroutine class by start
 * value and start it with the block; the Default variants first substitute parameters flagged in a
 * bit mask. The job helpers each fetch the context element under the key m1_2.b_2.a and act on it
 * only as their code shows. withContext picks one of three ways to run a block, depending on
 * whether the context and its dispatcher change. blockOn parks the calling thread until its
 * coroutine finishes, then returns the result or throws the failure.
 */
package wy;

import gb.j6_2;

import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutinesKt {
    /**
     * Casts the throwable to the inferred unchecked type T, so a checked exception can leave a
     * method that does not declare it; the return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Start value 2 builds a u1_2 from the block; any other non-zero value builds a g2_2 with
     * true. Both are then started by B0 with the same start value and block.
     */
    @NotNull
    public static final m1_2 launchCoroutine(@NotNull g0_2 scope, @NotNull dy.f_2 context, @NotNull int start, @NotNull ly.p_2 block) {
        dy.f_2 newContext = c0.c(scope, context);
        if (start == 0) {
            throw null;
        }
        a_2<zx.r_2> coroutine;
        if ((start == 2 ? 1 : 0) != 0) {
            coroutine = new u1_2(newContext, block);
        } else {
            coroutine = new g2_2(newContext, true);
        }
        coroutine.B0(start, coroutine, block);
        return coroutine;
    }

    // Bit 0 of defaultMask selects the empty context, bit 1 the default start mode
    public static m1_2 launchCoroutineDefault(g0_2 scope, dy.f_2 context, int start, ly.p_2 block, int defaultMask) {
        // For example, defaultMask 3 ignores both arguments and launches with dy.h_2.a and start
        // 1, while defaultMask 2 keeps the caller's context but forces start 1.
        return launchCoroutine(scope, (defaultMask & 1) != 0 ? dy.h_2.a : context, (defaultMask & 2) != 0 ? 1 : start, block);
    }

    // Bit 0 of defaultMask selects the empty context, bit 1 the default start mode
    public static l0_2 startDeferred(g0_2 scope, dy.f_2 context, int start, ly.p_2 block, int defaultMask) {
        // Like launchCoroutineDefault, start is the caller's unless bit 1 of defaultMask is set.
        if ((defaultMask & 1) != 0) {
            context = dy.h_2.a;
        }
        int notLazy = 0;
        if ((defaultMask & 2) != 0) {
            start = 1;
        }
        // From here on the construction matches launchCoroutine, but uses t1_2 for start 2 and
        // m0_2 otherwise, returned as l0_2.
        dy.f_2 newContext = c0.c(scope, context);
        if (start == 0) {
            throw null;
        }
        m0_2 coroutine;
        if ((start == 2 ? 1 : notLazy) != 0) {
            coroutine = new t1_2<>(newContext, block);
        } else {
            coroutine = new m0_2<>(newContext, true);
        }
        coroutine.B0(start, coroutine, block);
        return coroutine;
    }

    /**
     * Returns false when the context has no element under the job key; otherwise it returns what
     * a() reports for that element.
     */
    public static final boolean isActive(@NotNull dy.f_2 context) {
        int keyFlag = m1_2.b0;
        m1_2 job = context.b(m1_2.b_2.a);
        return job != null && job.a();
    }

    /**
     * Calls c(null) on each element yielded by Y(). The argument must be an r1_2, or the cast
     * throws ClassCastException.
     */
    public static void cancelChildren(m1_2 job) {
        for (Iterator iterator = ((ty.i_2) (Object) ((r1_2) job).Y()).iterator(); iterator.hasNext();) {
            m1_2 child = (m1_2) iterator.next();
            child.c(null);
        }
    }

    /**
     * Throws the throwable returned by h() whenever a() is false, and returns normally otherwise.
     */
    public static final void throwIfCancelled(@NotNull m1_2 job) {
        if (!job.a()) {
            throw job.h();
        }
    }

    /**
     * A context without the job element passes silently, unlike requireJob, which throws in that
     * case.
     */
    public static final void ensureActive(@NotNull dy.f_2 context) {
        int keyFlag = m1_2.b0;
        m1_2 job = context.b(m1_2.b_2.a);
        if (job != null) {
            throwIfCancelled(job);
        }
    }

    /**
     * Does nothing when the context holds no job element; cause may be null and is passed on
     * unchanged.
     */
    public static final void cancelJob(@NotNull dy.f_2 context, @Nullable CancellationException cause) {
        int keyFlag = m1_2.b0;
        m1_2 job = context.b(m1_2.b_2.a);
        if (job != null) {
            job.c(cause);
        }
    }

    @NotNull
    public static final Object wrapCancellation(@Nullable Object state) {
        if (state instanceof x_2) {
            Throwable cause = ((x_2) state).a;
            state = new zx.j_2.a_2(cause);
        }
        return state;
    }

    @NotNull
    public static final m1_2 requireJob(@NotNull dy.f_2 context) {
        int keyFlag = m1_2.b0;
        m1_2 job = context.b(m1_2.b_2.a);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        }
        return job;
    }

    @Nullable
    public static final Object prepareResult(@NotNull Object result, @Nullable ly.l_2 onCancellation) {
        Throwable failure = zx.j_2.a(result);
        if (failure == null) {
            if (onCancellation != null) {
                result = new y_2(result, onCancellation);
            }
        } else {
            result = new x_2(failure);
        }
        return result;
    }

    @Nullable
    public static final Object withContext(@NotNull dy.f_2 context, @NotNull ly.p_2 block, @NotNull dy.d_2 continuation) {
        dy.f_2 oldContext = continuation.getContext();
        dy.f_2 newContext;
        if (!c0.b(context)) {
            newContext = oldContext.t(context);
        } else {
            newContext = c0.a(oldContext, context, false);
        }
        // The combined context is checked before the block runs, so a context whose job is no
        // longer active throws here and the block never starts.
        ensureActive(newContext);
        Object result;
        // This is reference equality: the direct bz.z_2 path runs only when combining returned the
        // very same context object, and an equal but distinct context falls through.
        if (newContext == oldContext) {
            bz.z_2 scopeCoroutine = new bz.z_2<>(newContext, continuation);
            result = cz.a_2.b(scopeCoroutine, scopeCoroutine, block);
        } else {
            dy.e.a_2 interceptorKey = dy.e.a_2.a;
            // Same dispatcher: run in place without dispatching
            if (j6_2.a(newContext.b(interceptorKey), oldContext.b(interceptorKey))) {
                o2_2 undispatched = new o2_2<>(newContext, continuation);
                // The value returned by bz.g0_2.c is handed back to bz.g0_2.a in the finally
                // block, so that call runs even if the block throws.
                Object oldValue = bz.g0_2.c(newContext, null);
                try {
                    result = cz.a_2.b(undispatched, undispatched, block);
                } finally {
                    bz.g0_2.a(newContext, oldValue);
                }
            } else {
                // With a different dispatcher, the block is started with the dispatched coroutine
                // as both receiver and completion, and C0 supplies the value returned.
                p0_2 dispatched = new p0_2<>(newContext, continuation);
                com.google.gson.internal.b_2.j(block, dispatched, dispatched);
                result = dispatched.C0();
            }
        }
        return result;
    }

    public static v_2 createEventLoop() {
        // Builds a new p1_2 on every call; nothing is cached.
        return new p1_2(null);
    }

    public static Object runBlocking(ly.p_2 block) throws InterruptedException {
        // Uses dy.h_2.a as the context, the same value the Default helpers substitute when bit 0
        // is set.
        return blockOn(dy.h_2.a, block);
    }

    public static final Object blockOn(@NotNull dy.f_2 context, @NotNull ly.p_2 block) throws InterruptedException {
        try {
            Thread currentThread = Thread.currentThread();
            dy.e.a_2 interceptorKey = dy.e.a_2.a;
            dy.e interceptor = context.b(interceptorKey);
            y0_2 eventLoop;
            dy.f_2 newContext;
            // With no interceptor in the context, a loop from j2_2.a() is added to the context.
            // With one, the loop comes from j2_2.b and the context is merged as given.
            if (interceptor == null) {
                j2_2 threadLocalLoops = j2_2.a;
                eventLoop = j2_2.a();
                dy.f_2 contextWithLoop = context.t(eventLoop);
                newContext = c0.a(dy.h_2.a, contextWithLoop, true);
                dz.c_2 defaultDispatcher = s0_2.a;
                // s0_2.a is added only when the merged context has no interceptor of its own, so
                // one supplied by the caller is kept.
                if (newContext != defaultDispatcher && newContext.b(interceptorKey) == null) {
                    newContext = newContext.t(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof y0_2) {
                    y0_2 interceptorLoop = (y0_2) interceptor;
                }
                j2_2 threadLocalLoops = j2_2.a;
                eventLoop = j2_2.b.get();
                newContext = c0.a(dy.h_2.a, context, true);
                dz.c_2 defaultDispatcher = s0_2.a;
                if (newContext != defaultDispatcher && newContext.b(interceptorKey) == null) {
                    newContext = newContext.t(defaultDispatcher);
                }
            }
            d_2 coroutine = new d_2<>(newContext, currentThread, eventLoop);
            coroutine.B0(1, coroutine, block);
            try {
                y0_2 loop = coroutine.d;
                if (loop != null) {
                    int flags = y0_2.f;
                    // m0(false) here is paired with d0(false) in the finally block below, so the
                    // pair still completes when the wait is interrupted.
                    loop.m0(false);
                }
                parking: {
                    try {
                        // Park the thread, serving the event loop, until the coroutine completes
                        while (!Thread.interrupted()) {
                            y0_2 currentLoop = coroutine.d;
                            // With no loop the thread parks for Long.MAX_VALUE and waits to be
                            // unparked; otherwise o0() supplies the timeout.
                            long parkNanos = currentLoop != null ? currentLoop.o0() : Long.MAX_VALUE;
                            // The wait ends as soon as f0() no longer returns a g1_2.
                            if (!(coroutine.f0() instanceof g1_2)) {
                                break parking;
                            }
                            LockSupport.parkNanos(coroutine, parkNanos);
                        }
                        InterruptedException interrupted = new InterruptedException();
                        coroutine.I(interrupted);
                        throw interrupted;
                    } finally {
                        y0_2 currentLoop = coroutine.d;
                        if (currentLoop != null) {
                            int flags = y0_2.f;
                            currentLoop.d0(false);
                        }
                    }
                }
            } catch (Throwable failure) {
                throw failure;
            }
            // After parking, an x_2 state is thrown as its stored throwable, and any other state
            // is returned as the result.
            Object state = s1_2.a(coroutine.f0());
            x_2 exceptional;
            if (state instanceof x_2) {
                exceptional = (x_2) state;
            } else {
                exceptional = null;
            }
            if (exceptional != null) {
                throw exceptional.a;
            }
            return state;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(undeclared);
        }
    }
}
