/*
 * Holds typed references to the seven views of R.layout.fragment_operation_history under a
 * LinearLayout root, among them an Avatar and three FilterView widgets from
 * com.landedor.global.widgets. Both inflate overloads end in bind, which finds each view by id and
 * either returns a binding with all seven set or throws for the first id it cannot find. A caller
 * reaches the views through the public final fields, and bind sets no listeners, adapters or text
 * on any of them.
 */
package com.landedor.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.Avatar;
import com.landedor.global.widgets.FilterView;
import landedor.com.R;

/**
 * The operation history screen: avatar, the three filter chips and the refreshable list over its skeleton.
 */
public final class FragmentOperationHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final FilterView viewOperationType;

    @NonNull
    public final FilterView viewPeriod;

    @NonNull
    public final FilterView viewAccount;

    /**
     * Found by a search through the root's descendants, so bind does not depend on how deeply this
     * or any other view sits in the layout.
     */
    @NonNull
    public final SwipeRefreshLayout srlHistory;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final FrameLayout transactionHistorySkeletonLoading;

    private FragmentOperationHistoryBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar, @NonNull FilterView viewOperationType, @NonNull FilterView viewPeriod, @NonNull FilterView viewAccount, @NonNull SwipeRefreshLayout srlHistory, @NonNull RecyclerView rvHistory, @NonNull FrameLayout transactionHistorySkeletonLoading) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.viewOperationType = viewOperationType;
        this.viewPeriod = viewPeriod;
        this.viewAccount = viewAccount;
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
    public static FragmentOperationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the returned root has no container layout params
        // until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOperationHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below by addView, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_operation_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOperationHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id first and then looks it up, so a null result leaves the block
        // with id pointing at that view. For example, if view_period is absent, avatar and
        // view_operation_type are found, id ends as R.id.view_period, and the three later views
        // are never searched.
        missingId: {
            id = R.id.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.view_operation_type;
            FilterView viewOperationType = ViewBindings.findChildViewById(rootView, id);
            if (viewOperationType == null) {
                break missingId;
            }

            id = R.id.view_period;
            FilterView viewPeriod = ViewBindings.findChildViewById(rootView, id);
            if (viewPeriod == null) {
                break missingId;
            }

            id = R.id.view_account;
            FilterView viewAccount = ViewBindings.findChildViewById(rootView, id);
            if (viewAccount == null) {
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

            // Reached only when all seven lookups returned a view, and a root that is not a
            // LinearLayout fails the cast here.
            return new FragmentOperationHistoryBinding((LinearLayout) rootView, avatar, viewOperationType, viewPeriod, viewAccount, srlHistory, rvHistory, transactionHistorySkeletonLoading);
        }
        // Converts the failed id to its resource name for the message, and this is the only place
        // resources are read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
