/*
 * Binds a coming-soon card: bind requires the root to be a MaterialCardView containing a tv_soon
 * child, and keeps only the card as its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class ComingSoonBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    public ComingSoonBinding(@NonNull MaterialCardView rootView) {
        this.card = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }

    @NonNull
    public static ComingSoonBinding bind(@NonNull View view) {
        // The cast happens before the lookup, so a root of another type throws ClassCastException
        // rather than the missing-view error.
        MaterialCardView materialCardView = (MaterialCardView) view;
        int id = R.id.tv_soon;
        // tv_soon must be present, but only its presence is checked and no field keeps it.
        if (ViewBindings.findChildViewById(view, id) != null) {
            return new ComingSoonBinding(materialCardView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

}
