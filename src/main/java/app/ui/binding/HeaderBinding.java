/*
 * View binding for a header with an icon, a divider and a label. The caller chooses kind, and kind
 * decides which layout type getRoot casts the container to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final ViewGroup container;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView label;

    /**
     * kind must match the container: 0 needs a ConstraintLayout and any other value needs a
     * LinearLayout, or getRoot throws ClassCastException.
     */
    public HeaderBinding(@NonNull ViewGroup container, @NonNull ImageView icon, @NonNull View divider, @NonNull AppCompatTextView label, int kind) {
        this.kind = kind;
        this.container = container;
        this.icon = icon;
        this.divider = divider;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.kind) {
            case 0: {
                return (ConstraintLayout) this.container;
            }
            default: {
                return (LinearLayout) this.container;
            }
        }
    }
}
