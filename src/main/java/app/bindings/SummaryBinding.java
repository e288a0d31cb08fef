/*
 * Holds the root RelativeLayout and five TextViews of a summary layout, so callers fill in title,
 * subtitle, amount, status and label through fields.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
    public final TextView amount;
    public final TextView label;
    public final RelativeLayout root;
    public final TextView status;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The arguments come in a different order from the fields: title, subtitle, amount, status,
     * then label.
     */
    public SummaryBinding(RelativeLayout relativeLayout, TextView title, TextView subtitle, TextView amount, TextView status, TextView label) {
        this.root = relativeLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.status = status;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
