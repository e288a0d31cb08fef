/*
 * Holds the already-found views of one help-center video card, so a list delegate can fill the
 * image, preview and category without looking them up again; the card itself is the root.
 */
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of R.layout.item_help_center_video (built by HelpCenterDelegates.videoDelegate): the
 * video's image, its preview text and its category.
 */
public final class VideoCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ShapeableImageView ivImage;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvCategory;

    public VideoCardBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView ivImage, @NonNull TextView tvPreview, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvPreview = tvPreview;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the card passed to the constructor, the same instance on every call.
        return rootView;
    }
}
