/*
 * Binds the chooser sheet's layout: a title, a close button and a `RecyclerView`, under a
 * `LinearLayout` root. `inflate` builds the tree and hands it to `bind`, which looks up the three
 * views in order and builds the instance only if all three were found.
 */
package com.landedor.jet_rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/fragment_id_name_chooser.xml: the class/producer chooser sheet.
 */
public final class FragmentIdNameChooserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final RecyclerView rvItems;

    /**
     * Reached only from `bind`, after every lookup has succeeded, so none of the stored views is
     * null.
     */
    private FragmentIdNameChooserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageButton btnClose, @NonNull RecyclerView rvItems) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.rvItems = rvItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdNameChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdNameChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here, not by the inflater, so `bind` receives the inflated root
        // itself; `parent` must be non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.fragment_id_name_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentIdNameChooserBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup lands after this block with `id` still set to the id that
        // failed.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            // Throws `ClassCastException` if the layout's root is not a `LinearLayout`.
            return new FragmentIdNameChooserBinding((LinearLayout) rootView, tvTitle, btnClose, rvItems);
        }
        // For a missing `rv_items`, this yields a message ending in `:id/rv_items`, built by
        // `getResourceName` in `package:type/entry` form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
