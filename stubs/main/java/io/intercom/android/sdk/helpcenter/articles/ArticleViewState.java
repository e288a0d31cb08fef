// Compile stand-in for the support-chat SDK's article screen state (the SDK is not served here;
// see ../../Intercom.java): only the type app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.helpcenter.articles;

public abstract class ArticleViewState {
    public static final class TeamPresenceState extends ArticleViewState {
    }
}
