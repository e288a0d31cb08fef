// Compile stand-in for the support-chat SDK's help-center web-view bridge (the SDK is not served here;
// see ../../Intercom.java): only the member app/dispatch/DispatchTask2's kind 14 names (the page's
// message, handed on to the screen on the main thread). No app screen builds the help-center web view.
package io.intercom.android.sdk.helpcenter.webview;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public class HelpCenterWebViewInterface {
    private final Function1<Map<?, ?>, ?> onMessage;

    public HelpCenterWebViewInterface(Function1<Map<?, ?>, ?> onMessage) {
        this.onMessage = onMessage;
    }

    /** The page's message: hands its fields to the screen. */
    public static void a(HelpCenterWebViewInterface bridge, Map<?, ?> message) {
        bridge.onMessage.invoke(message);
    }
}
