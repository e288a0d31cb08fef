// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the real library and its Firebase
// chain are not served by Maven Central, and the real one needs an initialised FirebaseApp).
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
