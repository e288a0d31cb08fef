/*
 * Binds a layout whose root is a LinearLayout holding a BottomNavigationView. The single lookup by
 * id throws at once if that view is absent.
 */
package com.landedor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import landedor.com.R;

/**
 * Binding of fragment_main: the tab container above the bottom navigation.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * Public here, so callers can read the root either from this field or through getRoot.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BottomNavigationView bnvMain;

    public FragmentMainBinding(@NonNull LinearLayout root, @NonNull BottomNavigationView bnvMain) {
        this.root = root;
        this.bnvMain = bnvMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This three-argument form is the only inflate overload. parent is not annotated, but
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id = R.id.bnv_main;
        BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
        if (bnvMain == null) {
            // getResourceName turns the id into its resource name for the message; an R.id
            // constant always resolves.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException when rootView is not a LinearLayout.
        return new FragmentMainBinding((LinearLayout) rootView, bnvMain);
    }
}
