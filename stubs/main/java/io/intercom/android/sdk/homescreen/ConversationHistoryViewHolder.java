// Compile stand-in for the support-chat SDK's conversation history row (the SDK is not served here;
// see ../Intercom.java): only the click member app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.homescreen;

import android.view.View;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.models.Conversation;

public class ConversationHistoryViewHolder {
    /** A past conversation's row opens the chat. */
    public static void a(ConversationHistoryViewHolder holder, Conversation conversation, View view) {
        Intercom.client().displayMessenger();
    }
}
