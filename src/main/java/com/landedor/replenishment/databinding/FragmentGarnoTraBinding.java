/*
 * Binds a view tree inflated from R.layout.fragment_eur_advices to typed references to its
 * MaterialToolbar and its btn_understandably MaterialButton, under a LinearLayout root. Both
 * inflate overloads inflate that layout and pass the root to bind. bind looks each view up by id
 * and builds the binding only if both are found; otherwise it throws a NullPointerException naming
 * the first missing id. Callers then read the public fields and getRoot for as long as that view
 * tree lives.
 */
package com.landedor.replenishment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import landedor.com.R;

public final class FragmentGarnoTraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButton btnUnderstandably;

    private FragmentGarnoTraBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton btnUnderstandably) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnUnderstandably = btnUnderstandably;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGarnoTraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGarnoTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root, not the
        // parent; a given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_eur_advices, parent, false);
        // A true flag needs a non-null parent or addView throws; the one-argument overload passes
        // null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGarnoTraBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup jump to the shared error path with id still set to the
        // view that was missing.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.btn_understandably;
            MaterialButton btnUnderstandably = ViewBindings.findChildViewById(rootView, id);
            if (btnUnderstandably == null) {
                break missingId;
            }

            return new FragmentGarnoTraBinding((LinearLayout) rootView, toolbar, btnUnderstandably);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
