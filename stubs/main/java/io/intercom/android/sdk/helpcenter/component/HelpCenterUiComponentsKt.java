// Compile stand-in for the support-chat SDK's help-center UI pieces (the SDK is not served here;
// see ../../Intercom.java): only the click member app/listeners/BannerClickListener names.
package io.intercom.android.sdk.helpcenter.component;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HelpCenterUiComponentsKt {
    private HelpCenterUiComponentsKt() {
    }

    /** A help-center row's click runs its action. */
    public static void a(Function0<?> action, View view) {
        action.invoke();
    }
}
