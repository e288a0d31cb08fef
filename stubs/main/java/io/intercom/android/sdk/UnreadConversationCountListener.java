// Stand-in for the support-chat SDK's unread-count callback (see Intercom.java).
package io.intercom.android.sdk;

public interface UnreadConversationCountListener {
    void onCountUpdate(int count);
}
