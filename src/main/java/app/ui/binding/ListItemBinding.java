/*
 * View binding for a list item in two forms. Kind 0 has a ConstraintLayout root and kind 1 has a
 * LinearLayout root. Both forms carry an icon, a label and a nested ComingSoonBinding.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final ViewGroup container;

    /**
     * icon and label are typed as View because their types differ between forms: the icon is an
     * image view or a FrameLayout, and the label is a TextView or a ShapeableImageView.
     */
    @NonNull
    public final View icon;
    @NonNull
    public final View label;
    /**
     * A nested binding, stored as passed, whether the argument was named explorerOverlay or
     * shareSheetImageView.
     */
    @NonNull
    public final ComingSoonBinding modelComingSoon;

    /**
     * The title argument is not stored. Only the container, icon, label and nested binding are
     * kept.
     */
    public ListItemBinding(@NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull TextView label, @NonNull ComingSoonBinding explorerOverlay) {
        this.kind = 0;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.modelComingSoon = explorerOverlay;
    }

    /**
     * In this form the third argument fills label and the TextView argument model is not stored.
     */
    public ListItemBinding(@NonNull LinearLayout container, @NonNull FrameLayout icon, @NonNull ShapeableImageView label, @NonNull TextView model, @NonNull ComingSoonBinding shareSheetImageView) {
        this.kind = 1;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.modelComingSoon = shareSheetImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each constructor fixes kind, so the cast always matches the container type it received.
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
