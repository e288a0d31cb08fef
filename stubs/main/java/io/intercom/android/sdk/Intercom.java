// Stand-in for the support-chat SDK's client (the real SDK needs its chat service and AndroidX
// versions that don't build against the framework resources used here). It keeps the identity,
// visibility and unread-count listeners in memory; no conversation is ever fetched.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.List;

public final class Intercom {
    public static final String VISIBLE = "VISIBLE";
    public static final String GONE = "GONE";

    private static final Intercom CLIENT = new Intercom();

    private final List<UnreadConversationCountListener> listeners = new ArrayList<>();
    private Registration registration;
    private boolean unidentified;
    private UserAttributes attributes;
    private String inAppMessageVisibility = VISIBLE;
    private String launcherVisibility = GONE;
    private int unreadConversationCount;
    private int messengerRequests;

    public static Intercom client() {
        return CLIENT;
    }

    public synchronized void registerUnidentifiedUser() {
        registration = null;
        unidentified = true;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        unidentified = false;
    }

    public synchronized void updateUser(UserAttributes attributes) {
        updateUser(attributes, null);
    }

    public synchronized void updateUser(UserAttributes attributes, IntercomStatusCallback callback) {
        this.attributes = attributes;
        if (callback != null) {
            if (registration != null || unidentified) callback.onSuccess();
            else callback.onFailure(new IllegalStateException("No user registered"));
        }
    }

    public synchronized void logout() {
        registration = null;
        unidentified = false;
        attributes = null;
        setUnread(0);
    }

    public synchronized void setInAppMessageVisibility(String visibility) {
        inAppMessageVisibility = visibility;
    }

    public synchronized void setLauncherVisibility(String visibility) {
        launcherVisibility = visibility;
    }

    /** Without a chat service there is no pending push to show. */
    public void handlePushMessage() {
    }

    public synchronized int getUnreadConversationCount() {
        return unreadConversationCount;
    }

    public synchronized void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens the chat window. Without a chat service nothing is shown; the request is only counted,
     * so a caller can tell that the chat was asked for.
     */
    public synchronized void displayMessenger() {
        messengerRequests++;
    }

    public synchronized int getMessengerRequests() {
        return messengerRequests;
    }

    /** The count a chat service would push; listeners hear every change. */
    public synchronized void setUnread(int count) {
        unreadConversationCount = count;
        for (UnreadConversationCountListener listener : new ArrayList<>(listeners)) {
            listener.onCountUpdate(count);
        }
    }
}
