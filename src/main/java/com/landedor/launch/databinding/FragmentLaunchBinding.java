/*
 * Binds the launch screen's layout, a `FrameLayout` root holding a skeleton logo container and an
 * `ErrorState`. `inflate` builds the tree and passes it to `bind`, which finds both views by id
 * and throws on the first one it lacks.
 */
package com.landedor.launch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_launch: the root and the views the screen looks up by id.
 */
public final class FragmentLaunchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flSkeletonLaunchLogo;

    @NonNull
    public final ErrorState stateError;

    /**
     * Called only from `bind` once both lookups succeed, so neither field is null.
     */
    private FragmentLaunchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSkeletonLaunchLogo, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.flSkeletonLaunchLogo = flSkeletonLaunchLogo;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with `attachToParent` true, `parent` must be non-null or
        // `addView` throws `NullPointerException`.
        View root = inflater.inflate(R.layout.fragment_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentLaunchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if both ids are missing the message names this one.
            id = R.id.fl_skeleton_launch_logo;
            FrameLayout flSkeletonLaunchLogo = ViewBindings.findChildViewById(rootView, id);
            if (flSkeletonLaunchLogo == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            // Casting requires the layout's root to be a `FrameLayout`, otherwise
            // `ClassCastException`.
            return new FragmentLaunchBinding((FrameLayout) rootView, flSkeletonLaunchLogo, stateError);
        }
        // `id` still holds the id whose lookup failed when control arrives from a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
