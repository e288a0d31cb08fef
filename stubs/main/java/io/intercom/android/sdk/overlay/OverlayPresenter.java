// Compile stand-in for the support-chat SDK's in-app overlay (the SDK is not served here; see
// ../Intercom.java): only the member app/dispatch/DispatchTask2's kind 15 names (the overlay shown in
// the screen's root view). No app screen builds the overlay.
package io.intercom.android.sdk.overlay;

import android.view.View;
import android.view.ViewGroup;

public class OverlayPresenter {
    private final View overlay;

    public OverlayPresenter(View overlay) {
        this.overlay = overlay;
    }

    /** Shows the overlay in the root view, once: it is moved there from any other parent. */
    public static void d(OverlayPresenter presenter, ViewGroup root) {
        if (presenter.overlay.getParent() == root) {
            return;
        }
        if (presenter.overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) presenter.overlay.getParent()).removeView(presenter.overlay);
        }
        root.addView(presenter.overlay);
    }
}
