/*
 * Binds the card block layout. Four views are found by id below the root, and the included card
 * layout is wrapped in its own SmallCardBinding, so layoutCard exposes a binding rather than a
 * view. inflate builds the tree and delegates to bind, which either returns a binding with every
 * field set or throws; it never returns a partial one. getRoot returns the LinearLayout root.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.SmallCardBinding;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.BannerView;

import landedor.com.R;

/**
 * Binding of fragment_drarinor: the home card block (the card itself, its skeleton, the order
 * status card and the weekly banner).
 */
public final class FragmentDrarinorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BannerView bannerDrarinor;
    @NonNull
    public final MaterialCardView cvCardOrderStatus;
    @NonNull
    public final FrameLayout flCardSkeleton;
    /**
     * This field is a nested binding, not a View; the card's own views are reached through it.
     */
    @NonNull
    public final SmallCardBinding layoutCard;
    @NonNull
    public final TextView tvCardStatus;

    /**
     * Public, so the binding can also be assembled from views already in hand, with no lookup.
     */
    public FragmentDrarinorBinding(@NonNull LinearLayout root, @NonNull BannerView bannerDrarinor,
                                   @NonNull MaterialCardView cvCardOrderStatus, @NonNull FrameLayout flCardSkeleton,
                                   @NonNull SmallCardBinding layoutCard, @NonNull TextView tvCardStatus) {
        this.root = root;
        this.bannerDrarinor = bannerDrarinor;
        this.cvCardOrderStatus = cvCardOrderStatus;
        this.flCardSkeleton = flCardSkeleton;
        this.layoutCard = layoutCard;
        this.tvCardStatus = tvCardStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the parent.addView call
     * throws.
     */
    @NonNull
    public static FragmentDrarinorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_drarinor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static FragmentDrarinorBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each break jumps to the throw with it, so the
        // message names the view that was not found.
        int id;
        missingId: {
            id = R.id.banner_drarinor;
            BannerView bannerDrarinor = ViewBindings.findChildViewById(rootView, id);
            if (bannerDrarinor == null) {
                break missingId;
            }
            id = R.id.cv_card_order_status;
            MaterialCardView cvCardOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (cvCardOrderStatus == null) {
                break missingId;
            }
            id = R.id.fl_card_skeleton;
            FrameLayout flCardSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (flCardSkeleton == null) {
                break missingId;
            }
            id = R.id.layout_card;
            // Typed as a plain View rather than a card class, because the include's root is handed
            // whole to SmallCardBinding.bind below.
            View layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }
            // Runs before tv_card_status is looked up, so anything this call throws surfaces ahead
            // of an absent tv_card_status.
            SmallCardBinding layoutCardBinding = SmallCardBinding.bind(layoutCard);
            id = R.id.tv_card_status;
            TextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCardStatus == null) {
                break missingId;
            }
            // Casts the root to LinearLayout; any other root type fails with ClassCastException.
            return new FragmentDrarinorBinding((LinearLayout) rootView, bannerDrarinor, cvCardOrderStatus,
                    flCardSkeleton, layoutCardBinding, tvCardStatus);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
