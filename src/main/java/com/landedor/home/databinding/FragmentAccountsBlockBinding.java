/*
 * Holds the views of the accounts block as public final fields, so callers reach them without any
 * lookups. Unlike the other bindings here, it has no inflate or bind method. Whoever builds it
 * must find each view and pass it to the public constructor, and getRoot hands back the
 * ConstraintLayout given there.
 */
package com.landedor.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.SmallErrorState;

/**
 * Binding of fragment_accounts_block: the home accounts block (crypto, fiat and hidden sections with
 * their titles, the skeleton, the error state and the open-a-product button).
 * app.accounts2.AccountsBlockBinder builds it.
 */
public final class FragmentAccountsBlockBinding implements ViewBinding {
    /**
     * This is the block's outer view, and getRoot returns this same object, so it is what a caller
     * adds to or removes from a parent.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton btnOpenAnProduct;
    @NonNull
    public final SmallErrorState errorState;
    @NonNull
    public final View progressSkeleton;
    @NonNull
    public final RecyclerView rvCryptoAccounts;
    @NonNull
    public final RecyclerView rvFiatAccounts;
    @NonNull
    public final RecyclerView rvHiddenAccounts;
    @NonNull
    public final TextView tvCryptoTitle;
    @NonNull
    public final TextView tvFiatTitle;
    @NonNull
    public final TextView tvHiddenTitle;

    public FragmentAccountsBlockBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnOpenAnProduct,
                                        @NonNull SmallErrorState errorState, @NonNull View progressSkeleton,
                                        @NonNull RecyclerView rvCryptoAccounts, @NonNull RecyclerView rvFiatAccounts,
                                        @NonNull RecyclerView rvHiddenAccounts, @NonNull TextView tvCryptoTitle,
                                        @NonNull TextView tvFiatTitle, @NonNull TextView tvHiddenTitle) {
        this.root = root;
        this.btnOpenAnProduct = btnOpenAnProduct;
        this.errorState = errorState;
        this.progressSkeleton = progressSkeleton;
        this.rvCryptoAccounts = rvCryptoAccounts;
        this.rvFiatAccounts = rvFiatAccounts;
        this.rvHiddenAccounts = rvHiddenAccounts;
        this.tvCryptoTitle = tvCryptoTitle;
        this.tvFiatTitle = tvFiatTitle;
        this.tvHiddenTitle = tvHiddenTitle;
    }

    /**
     * Meets the ViewBinding contract by returning the root field set in the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
