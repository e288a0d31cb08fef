/*
 * Inflates or binds the fragment_crypto_purchase_history layout and exposes its toolbar,
 * swipe-refresh container, list and skeleton placeholder as typed fields. Both inflate overloads
 * end in bind, which resolves every view by id before the constructor runs, so a constructed
 * binding never holds a null view. getRoot hands back the top-level LinearLayout, the view that
 * becomes the screen's content.
 */
package com.landedor.purchase_cryptocurrency_with_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/fragment_crypto_purchase_history.xml: holds the views the screen looks up by id.
 */
public final class FragmentCyneRaHistoryBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. bind fills it by casting the given root, so a
     * layout whose top-level view is not a LinearLayout fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SwipeRefreshLayout srlHistory;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final FrameLayout transactionHistorySkeletonLoading;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private FragmentCyneRaHistoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout srlHistory, @NonNull RecyclerView rvHistory, @NonNull FrameLayout transactionHistorySkeletonLoading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.srlHistory = srlHistory;
        this.rvHistory = rvHistory;
        this.transactionHistorySkeletonLoading = transactionHistorySkeletonLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCyneRaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without a parent's layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCyneRaHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, so the parent only supplies
        // layout params and the binding adds the view itself. With attachToParent true and a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_crypto_purchase_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentCyneRaHistoryBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id being searched for. When a break leaves the
        // labeled block, the error therefore names the view that was absent.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.srl_history;
            SwipeRefreshLayout srlHistory = ViewBindings.findChildViewById(rootView, id);
            if (srlHistory == null) {
                break missingId;
            }
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }
            id = R.id.transaction_history_skeleton_loading;
            FrameLayout transactionHistorySkeletonLoading = ViewBindings.findChildViewById(rootView, id);
            if (transactionHistorySkeletonLoading == null) {
                break missingId;
            }
            return new FragmentCyneRaHistoryBinding((LinearLayout) rootView, toolbar, srlHistory, rvHistory, transactionHistorySkeletonLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
