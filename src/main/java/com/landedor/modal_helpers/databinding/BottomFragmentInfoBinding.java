/*
 * Binds an info layout rooted at a LinearLayout, exposing a close ImageView, two TextViews and a
 * MaterialButton. The constructor is private, so bind is the only way to create an instance, and
 * both inflate overloads route through it. As a result, every binding holds four non-null views
 * from one tree.
 */
package com.landedor.modal_helpers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

/**
 * Binding for R.layout.bottom_fragment_info: the root LinearLayout and the views the screen looks up by id.
 */
public final class BottomFragmentInfoBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed ImageView, so any view under btn_close whose class extends ImageView matches,
     * ImageButton included.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final MaterialButton btnMoreDetails;

    /**
     * Private: instances come only from bind below, after every lookup has returned non-null.
     */
    private BottomFragmentInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull MaterialButton btnMoreDetails) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnMoreDetails = btnMoreDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout_ attributes have nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent; attaching
        // is done by addView below.
        View root = inflater.inflate(R.layout.bottom_fragment_info, parent, false);
        // When this is true, parent must be non-null; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static BottomFragmentInfoBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.btn_more_details;
            MaterialButton btnMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreDetails == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new BottomFragmentInfoBinding((LinearLayout) rootView, btnClose, tvTitle, tvDescription, btnMoreDetails);
        }
        // For example, if tv_title and btn_more_details are both absent, the message names
        // tv_title, which is tested second, right after btn_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
