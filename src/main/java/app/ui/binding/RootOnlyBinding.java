package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no child views. getRoot always returns the RelativeLayout root.
 */
public final class RootOnlyBinding implements ViewBinding {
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
