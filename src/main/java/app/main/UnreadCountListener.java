/*
 * Relays Intercom's unread-conversation count to MainFragment.updateChatBadge unchanged, zero
 * included, so the fragment alone decides how the badge shows it.
 */
package app.main;

import io.intercom.android.sdk.UnreadConversationCountListener;

public final class UnreadCountListener implements UnreadConversationCountListener {
    public final MainFragment fragment;

    public UnreadCountListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onCountUpdate(int i) {
        MainFragment mainFragment = this.fragment;
        MainFragment.Companion companion = MainFragment.Companion;
        mainFragment.updateChatBadge(i);
    }
}
