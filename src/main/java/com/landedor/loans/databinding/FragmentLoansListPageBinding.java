/*
 * Binds the single RecyclerView in R.layout.fragment_loans_list_page, under a FrameLayout root.
 * inflate passes the new root to bind, which throws NullPointerException naming recycler_view when
 * that view is absent.
 */
package com.landedor.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_loans_list_page: the list of one loan status.
 */
public final class FragmentLoansListPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentLoansListPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentLoansListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loans_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoansListPageBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block: the check and the throw sit inline.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root element to be a FrameLayout, or it throws
        // ClassCastException.
        return new FragmentLoansListPageBinding((FrameLayout) rootView, recyclerView);
    }
}
