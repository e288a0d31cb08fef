/*
 * Holds typed references to the fragment_services view tree: a LinearLayout root, a FrameLayout
 * toolbar holder, an Avatar and the RecyclerView of services. inflate inflates the layout,
 * attaches it by hand when asked, and passes the root to bind. bind checks the three child views
 * in order with nested null checks and builds the binding only when every one is found. The root
 * field and the constructor are both public, so a binding can also be assembled from views
 * obtained some other way.
 */
package com.landedor.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landedor.global.widgets.Avatar;

import landedor.com.R;

/**
 * Binding of fragment_services: the toolbar with the avatar above the grid of services.
 */
public final class FragmentServicesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout flToolbar;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final RecyclerView rvServices;

    public FragmentServicesBinding(@NonNull LinearLayout root, @NonNull FrameLayout flToolbar, @NonNull Avatar avatar,
            @NonNull RecyclerView rvServices) {
        this.root = root;
        this.flToolbar = flToolbar;
        this.avatar = avatar;
        this.rvServices = rvServices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself comes back for bind; a true flag below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServicesBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it still holds the id
        // of the view that was missing.
        int id = R.id.fl_toolbar;
        FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
        if (flToolbar != null) {
            id = R.id.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.rv_services;
                RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
                if (rvServices != null) {
                    return new FragmentServicesBinding((LinearLayout) rootView, flToolbar, avatar, rvServices);
                }
            }
        }
        // Reached when any lookup returned null; a missing rv_services, for example, leaves id at
        // R.id.rv_services, and the message shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
