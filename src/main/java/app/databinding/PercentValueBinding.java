package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.item_percent_value: a percent chip (percent over the amount it stands for).
 * The root LinearLayout is also the container whose background marks the selection. Built by
 * app.ui.adapters.PercentDelegates.
 */
public final class PercentValueBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView valueText;

    public PercentValueBinding(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull TextView percentText, @NonNull TextView valueText) {
        this.root = root;
        this.container = container;
        this.percentText = percentText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
