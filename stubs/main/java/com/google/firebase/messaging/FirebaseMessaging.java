// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The real firebase-messaging is served,
// but it issues a token only from Google's push service, for a FirebaseApp initialised with the
// project's keys (google-services.json, which the project doesn't hold); neither can be had here.
// Only what the app calls: getInstance() and getToken(), a task that completes with a token made
// on this device (random, kept for the life of the process).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
