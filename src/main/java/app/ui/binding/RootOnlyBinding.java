/*
 * Binding for the loading row layout, whose root RelativeLayout is its only view. It can inflate
 * the layout or wrap an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import landedor.com.R;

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

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the root comes back, then added to parent by hand.
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_loading_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootOnlyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a RelativeLayout, otherwise this cast throws ClassCastException.
        return new RootOnlyBinding((RelativeLayout) rootView);
    }
}
