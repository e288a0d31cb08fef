/*
 * Defers work on three captured values to a later run, with kind choosing one of seven unrelated
 * jobs: registering a capture callback with its executor, releasing a Surface, finishing a SQL
 * batch, rebinding a session host, attaching a media session, a type-annotation step, and
 * delivering a network response. Each branch casts first, second and third to the types it needs,
 * so the constructor arguments must match the kind. The class keeps no state beyond its final
 * fields.
 */
package app.dispatch;

import android.util.Log;
import android.view.Surface;

import app.futures.CaptureCallbackBase;

import future.TaskFuture;

import info.SessionInfo;

import media.AudioSessionIds;

import mediasession.MediaSessionManager;

import network.CallAdapterFactory;
import network.Callback;
import network.Response;

import player.SessionEvent;

import query.SqlQuery;

import session.SessionHost;

import storage.ResponseBatch;
import storage.ResponseHolder;
import storage.SqlDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.openjdk.renmeto.javac.code.TypeAnnotations;
import org.openjdk.renmeto.javac.comp.Env;
import org.openjdk.renmeto.javac.tree.JCTree;

// Runs one of several bundled callbacks, chosen by kind, on its three captured values.
public final class TaskDispatcher implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ToggleKey toggleKey = (ToggleKey) this.first;
                Executor executor = (Executor) this.second;
                CaptureCallbackBase captureCallbackBase = (CaptureCallbackBase) this.third;
                ToggleKey.ToggleListeners toggleListeners = toggleKey.listeners;
                // The callback goes into the list and is also mapped to the executor passed with
                // it.
                toggleListeners.callbacks.add(captureCallbackBase);
                toggleListeners.executors.put(captureCallbackBase, executor);
                return;
            case 1:
                androidx.camera.view.n_2 implementation = (androidx.camera.view.n_2) this.first;
                Surface surface = (Surface) this.second;
                TaskFuture taskFuture = (TaskFuture) this.third;
                Objects.requireNonNull(implementation);
                Log.d("TextureViewImpl", "Safe to release surface.");
                // A listener stored on the implementation is called once and cleared before the
                // surface is released.
                androidx.camera.view.h_2.a_2 listener = implementation.k;
                if (listener != null) {
                    ((androidx.camera.view.g_2) listener).a();
                    implementation.k = null;
                }
                surface.release();
                // The implementation's future field is cleared only if it still holds the future
                // captured when this task was made, so a newer future set since then is kept.
                if (implementation.f == taskFuture) {
                    implementation.f = null;
                    return;
                }
                return;
            case 2:
                ResponseHolder responseHolder = (ResponseHolder) this.first;
                SqlQuery sqlQuery = (SqlQuery) this.second;
                ResponseBatch responseBatch = (ResponseBatch) this.third;
                SqlDatabase.ResponseCallback responseCallback = responseHolder.callback;
                // The query runs before the callback is told, so onComplete is reached only after
                // execute returns.
                sqlQuery.execute();
                ArrayList items = responseBatch.items;
                responseCallback.onComplete();
                return;
            case 3:
                SessionHost.SessionListener sessionListener = (SessionHost.SessionListener) this.first;
                SessionEvent sessionEvent = (SessionEvent) this.second;
                SessionInfo sessionInfo = (SessionInfo) this.third;
                SessionHost sessionHost = sessionListener.host;
                int i = AudioSessionIds.DEFAULT_ID;
                // The host is released before bind is called with the event and info.
                sessionHost.release();
                sessionListener.host.bind(sessionEvent, sessionInfo);
                return;
            case 4:
                MediaSessionManager.MediaSessionHolder mediaSessionHolder = (MediaSessionManager.MediaSessionHolder) this.first;
                SessionEvent sessionEvent2 = (SessionEvent) this.second;
                SessionInfo sessionInfo2 = (SessionInfo) this.third;
                MediaSessionManager mediaSessionManager = mediaSessionHolder.manager;
                int i2 = AudioSessionIds.DEFAULT_ID;
                // acquire runs on the manager before attach is given the event and info.
                mediaSessionManager.acquire();
                mediaSessionHolder.manager.attach(sessionEvent2, sessionInfo2);
                return;
            case 5:
                TypeAnnotations typeAnnotations = (TypeAnnotations) this.first;
                Env env = (Env) this.second;
                JCTree.JCClassDecl classDecl = (JCTree.JCClassDecl) this.third;
                // Delegates to a static TypeAnnotations helper with the captured environment and
                // class declaration.
                TypeAnnotations.b(typeAnnotations, env, classDecl);
                return;
            default:
                CallAdapterFactory.ExecutorCall.DeliveryCallback deliveryCallback = (CallAdapterFactory.ExecutorCall.DeliveryCallback) this.first;
                Callback callback = (Callback) this.second;
                Response response = (Response) this.third;
                // A cancelled call is reported to onFailure with IOException("Canceled") even
                // though a response was captured; only an active call gets onResponse.
                if (deliveryCallback.call.delegate.isCanceled()) {
                    callback.onFailure(deliveryCallback.call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(deliveryCallback.call, response);
                    return;
                }
        }
    }

    public TaskDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
