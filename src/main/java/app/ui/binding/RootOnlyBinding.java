package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Has no child views. getRoot always returns the RelativeLayout root.
 */
public final class RootOnlyBinding implements v4.a_2 {
    @NonNull
    public final RelativeLayout root;

    public RootOnlyBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
