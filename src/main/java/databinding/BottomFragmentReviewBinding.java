/*
 * Binds the review bottom sheet's like, dislike and "later" views to its LinearLayout root.
 * Inflation and binding run in sequence: inflate builds the tree, then bind resolves the three ids
 * in order and builds the holder. Every field is final and set once, so the holder reflects the
 * tree as it was at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/bottom_fragment_review.xml: holds the views the screen looks up by id.
 */
public final class BottomFragmentReviewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the same object, typed as the
     * layout's root class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibLike;

    @NonNull
    public final ImageButton ibDislike;

    @NonNull
    public final TextView tvLater;

    private BottomFragmentReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibLike, @NonNull ImageButton ibDislike, @NonNull TextView tvLater) {
        this.rootView = rootView;
        this.ibLike = ibLike;
        this.ibDislike = ibDislike;
        this.tvLater = tvLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching, so that the root's layout params are
        // generated for that container type.
        View root = inflater.inflate(R.layout.bottom_fragment_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static BottomFragmentReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the views below rootView, so an id placed on the root
            // itself would not be found here.
            id = R.id.ib_like;
            ImageButton ibLike = ViewBindings.findChildViewById(rootView, id);
            if (ibLike == null) {
                break missingId;
            }

            id = R.id.ib_dislike;
            ImageButton ibDislike = ViewBindings.findChildViewById(rootView, id);
            if (ibDislike == null) {
                break missingId;
            }

            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            return new BottomFragmentReviewBinding((LinearLayout) rootView, ibLike, ibDislike, tvLater);
        }
        // getResourceName returns the "package:type/entry" form, so the message reads like "...:
        // pkg:id/tv_later".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
