/*
 * Kind picks the path on each click: kind 0 invokes the stored Function0 directly, and any other
 * kind passes the function and the clicked view to HelpCenterUiComponentsKt.a.
 */
package app.listeners;

import android.view.View;

import io.intercom.android.sdk.helpcenter.component.HelpCenterUiComponentsKt;

import kotlin.jvm.functions.Function0;

public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public BannerClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                Function0 bannerAction = this.action;
                bannerAction.invoke();
                return;
            default:
                // The clicked view is passed on only in this branch.
                HelpCenterUiComponentsKt.a(this.action, it);
                return;
        }
    }
}
