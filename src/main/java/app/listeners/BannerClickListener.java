package app.listeners;

import android.view.View;

import com.landedor.global.widgets.BannerView;

import io.intercom.android.sdk.helpcenter.component.HelpCenterUiComponentsKt;

/**
 * kind 0 invokes the banner action with no argument. Any other kind is the only path that passes
 * the clicked view on, together with the action.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final ly.a_2 action;

    public BannerClickListener(ly.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ly.a_2 bannerAction = this.action;
                // Ensures the banner class is initialized.
                int bannerViewInit = BannerView.$r8$clinit;
                bannerAction.invoke();
                return;
            default:
                HelpCenterUiComponentsKt.a(this.action, it);
                return;
        }
    }
}
