// Compile stand-in for the support-chat SDK's "still need help" article footer (the SDK is not served
// here; see ../../Intercom.java): only the click member app/clicks/ClickDispatcher names.
package io.intercom.android.sdk.helpcenter.component;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;

public final class TeammateHelpKt {
    private TeammateHelpKt() {
    }

    /** The footer's button opens the chat. */
    public static void a(ArticleViewState.TeamPresenceState state, MaterialButton button, View view) {
        Intercom.client().displayMessenger();
    }
}
