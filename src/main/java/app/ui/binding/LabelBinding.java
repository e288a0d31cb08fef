package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The single TextView is both the only field and the root that getRoot returns.
 */
public final class LabelBinding implements ViewBinding {
    @NonNull
    public final TextView label;

    public LabelBinding(@NonNull TextView label) {
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return label;
    }
}
