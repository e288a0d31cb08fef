/*
 * Holds direct references to one summary item's views: a LinearLayout root, two MaterialButtons
 * and four TextViews. Nothing is looked up or checked here, and getRoot returns the stored
 * LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class ItemSummaryBinding implements androidx.viewbinding.ViewBinding {
    public final TextView amountView;
    public final MaterialButton primaryButton;
    public final LinearLayout rootView;
    public final MaterialButton secondaryButton;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Parameters run buttons, then title, subtitle, amount and status. Same-typed arguments can be
     * swapped without a compile error.
     */
    public ItemSummaryBinding(LinearLayout root, MaterialButton primaryButton, MaterialButton secondaryButton, TextView titleView, TextView subtitleView, TextView amountView, TextView statusView) {
        this.rootView = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.statusView = statusView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
