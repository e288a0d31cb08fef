/*
 * View binding for a row with a LinearLayout root, a divider and a label. The caller supplies
 * kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerRowBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    public DividerRowBinding(@NonNull LinearLayout root, @NonNull View divider, @NonNull TextView label, int kind) {
        this.kind = kind;
        this.root = root;
        this.divider = divider;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches return the same root, so getRoot gives the same result for any kind.
        switch (this.kind) {
            case 0: {
                return this.root;
            }
            default: {
                return this.root;
            }
        }
    }
}
