/*
 * Gives typed access to the item_story tile under a ConstraintLayout root, with a preview image
 * and a title text. inflate creates the layout and passes the root to bind, which checks three ids
 * in nested order. The binding is built only when all three are found. There is no one-argument
 * inflate, so callers always supply a parent and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import landedor.com.R;

/**
 * Binding of item_story: one story tile of the home stories strip (its frame, preview and title).
 */
public final class StoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * frame is not a separate view: bind passes the root layout for it, so frame and root are the
     * same object.
     */
    @NonNull
    public final ConstraintLayout frame;
    @NonNull
    public final ShapeableImageView preview;
    @NonNull
    public final TextView title;

    public StoryBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout frame,
                        @NonNull ShapeableImageView preview, @NonNull TextView title) {
        this.root = root;
        this.frame = frame;
        this.preview = preview;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only gives the new view its layout params; attaching happens below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryBinding bind(@NonNull View rootView) {
        // The first required view is a MaterialCardView under iv_currency. It must exist, but it
        // is not kept in the binding.
        int id = R.id.iv_currency;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = R.id.iv_preview;
            ShapeableImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview != null) {
                id = R.id.tv_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    return new StoryBinding(layout, layout, preview, title);
                }
            }
        }
        // Reached when any lookup fails. id holds the last searched id, so a missing tv_title,
        // with the card and preview present, yields a message naming tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
