/*
 * Binds the loans block: an all button, a SmallErrorState and the loans RecyclerView under a
 * LinearLayout root. inflate builds the layout and delegates to bind, which finds btn_all,
 * error_state and rv_loans in turn and throws, naming the id, as soon as one is not found. The
 * constructor is public, so the binding can also be built from views already found.
 */
package com.landedor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.SmallErrorState;

import landedor.com.R;

/**
 * Binding of fragment_loans_block: the home loans block (header with "all", error state, loan cards).
 */
public final class FragmentLoansBlockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton btnAll;
    @NonNull
    public final SmallErrorState errorState;
    @NonNull
    public final RecyclerView rvLoans;

    public FragmentLoansBlockBinding(@NonNull LinearLayout root, @NonNull MaterialButton btnAll, @NonNull SmallErrorState errorState, @NonNull RecyclerView rvLoans) {
        this.root = root;
        this.btnAll = btnAll;
        this.errorState = errorState;
        this.rvLoans = rvLoans;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent is allowed only when attachToParent is false.
     */
    @NonNull
    public static FragmentLoansBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loans_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoansBlockBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. For example, with rv_loans absent, control breaks
        // out with id equal to R.id.rv_loans.
        int id;
        missingId: {
            id = R.id.btn_all;
            MaterialButton btnAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAll == null) {
                break missingId;
            }
            id = R.id.error_state;
            SmallErrorState errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }
            id = R.id.rv_loans;
            RecyclerView rvLoans = ViewBindings.findChildViewById(rootView, id);
            if (rvLoans == null) {
                break missingId;
            }
            return new FragmentLoansBlockBinding((LinearLayout) rootView, btnAll, errorState, rvLoans);
        }
        // Resolves the failing id to its resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
