/*
 * Holds a list row's views: a ConstraintLayout root, which getRoot returns, an ImageView, two
 * TextView fields and a divider typed as plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListRowBinding implements androidx.viewbinding.ViewBinding {
    public final View divider;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView valueText;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * titleText comes before valueText. Both are TextView, so a swap still compiles.
     */
    public ListRowBinding(ConstraintLayout root, ImageView icon, TextView titleText, TextView valueText, View divider) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }
}
