/*
 * Binds the page layout that holds one RecyclerView under a FrameLayout root. With a single id to
 * check, bind tests it inline and throws there, without a helper or a labeled block.
 */
package com.landedor.deposits.databinding;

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
 * Binding of R.layout.fragment_deposits_list_page: the list of one deposit status.
 */
public final class FragmentDepositsListPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Non-null after bind, which throws before constructing when second_list is absent.
     */
    @NonNull
    public final RecyclerView secondList;

    private FragmentDepositsListPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView secondList) {
        this.rootView = rootView;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepositsListPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositsListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root itself, which bind casts to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_deposits_list_page, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositsListPageBinding bind(@NonNull View rootView) {
        int id = R.id.second_list;
        RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
        if (secondList == null) {
            // The message ends with the resource name, for example id/second_list, rather than the
            // raw int.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentDepositsListPageBinding((FrameLayout) rootView, secondList);
    }
}
