/*
 * Holds the views of a banner layout with a LinearLayout root, passed in already resolved; there
 * is no bind method here, so the caller must look them up.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.BannerView;

import app.ui.binding.SmallCardBinding;

import androidx.viewbinding.ViewBinding;

public final class BannerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final FrameLayout frame;
    /**
     * A nested binding rather than a single view.
     */
    @NonNull
    public final SmallCardBinding errorContainer;
    @NonNull
    public final TextView messageText;

    public BannerLayoutBinding(@NonNull LinearLayout linearLayout,
            @NonNull BannerView bannerView, @NonNull MaterialCardView materialCardView,
            @NonNull FrameLayout frameLayout, @NonNull SmallCardBinding smallCardBinding,
            @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.bannerView = bannerView;
        cardView = materialCardView;
        this.frame = frameLayout;
        this.errorContainer = smallCardBinding;
        this.messageText = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the LinearLayout root, not the card or the frame.
        return rootView;
    }
}
