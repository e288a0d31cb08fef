// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The real firebase-messaging is served,
// but it issues a token only from Google's push service, for a FirebaseApp initialised with the
// project's keys (google-services.json, which the project doesn't hold); neither can be had here.
// Only what the app calls: getInstance() and getToken(), a task that completes with a token made
// on this device (random, kept for the life of the process). For app/dispatch/DispatchTask's kind 9
// (the library's proxy-notification setup, its internals, which no code of the project runs): the
// instance's context field (null here: the stand-in is made without one) and the step that turns
// notification delegation on or off (a compile stand-in: it only completes the task).
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public Context d;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    // Auto-init is on, as the library has it unless the manifest turns it off (androidx.camera.core.f0_2's kind 9 reads it).
    public boolean isAutoInitEnabled() {
        return true;
    }

    public static final class ProxyNotificationInitializer {
        public static void a(Context context, boolean enabled, TaskCompletionSource<Void> completion) {
            completion.trySetResult(null);
        }
    }
}
