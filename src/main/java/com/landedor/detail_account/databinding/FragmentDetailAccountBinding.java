/*
 * Resolves the account detail views from an inflated CoordinatorLayout into ten public final
 * fields, none of them nested bindings. inflate builds the tree unattached and passes its root to
 * bind. bind checks the ids in a fixed order inside a labeled block; a null lookup breaks to a
 * shared throw naming the id last assigned, and only a full pass reaches the private constructor.
 * Several fields use custom widgets, so a found view of another class fails at its assignment with
 * ClassCastException, not at the null check.
 */
package com.landedor.detail_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountActionView;
import com.landedor.global.widgets.AccountToolbar;
import landedor.com.R;

/**
 * The account detail screen: toolbar, the account pager with its dots, the deposit/exchange/withdraw actions, the blocked banner and the account's history.
 */
public final class FragmentDetailAccountBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as CoordinatorLayout, matching bind's cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Uses the shared id toolbar but is typed as AccountToolbar, unlike the MaterialToolbar in the
     * deposit bindings.
     */
    @NonNull
    public final AccountToolbar toolbar;

    @NonNull
    public final ViewPager2 vpAccounts;

    @NonNull
    public final TabLayout tlAccounts;

    /**
     * First of three AccountActionView actions, the same widget type the deposit detail binding
     * uses for transfer, info and help.
     */
    @NonNull
    public final AccountActionView actionDeposit;

    @NonNull
    public final AccountActionView actionExchange;

    @NonNull
    public final AccountActionView actionWithdraw;

    @NonNull
    public final TextView tvAccountBlocked;

    /**
     * The progress bar and the history list are separate views, and this binding sets the
     * visibility of neither.
     */
    @NonNull
    public final ProgressBar pbTransactions;

    @NonNull
    public final RecyclerView rvTransactions;

    /**
     * Private and called only from bind after ten successful lookups; it just stores the
     * references.
     */
    private FragmentDetailAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull AccountToolbar toolbar, @NonNull ViewPager2 vpAccounts, @NonNull TabLayout tlAccounts, @NonNull AccountActionView actionDeposit, @NonNull AccountActionView actionExchange, @NonNull AccountActionView actionWithdraw, @NonNull TextView tvAccountBlocked, @NonNull ProgressBar pbTransactions, @NonNull RecyclerView rvTransactions) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.vpAccounts = vpAccounts;
        this.tlAccounts = tlAccounts;
        this.actionDeposit = actionDeposit;
        this.actionExchange = actionExchange;
        this.actionWithdraw = actionWithdraw;
        this.tvAccountBlocked = tvAccountBlocked;
        this.pbTransactions = pbTransactions;
        this.rvTransactions = rvTransactions;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the CoordinatorLayout root, not parent.
        View root = inflater.inflate(R.layout.fragment_detail_account, parent, false);
        if (attachToParent) {
            // Because addView is called on parent here, attachToParent true needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDetailAccountBinding bind(@NonNull View rootView) {
        // Holds the id just searched, so a break leaves it pointing at the absent view.
        int id;
        // Example: with pb_transactions absent, the eight lookups before it succeed, the block is
        // left at its check, and rv_transactions is never searched.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AccountToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vp_accounts;
            ViewPager2 vpAccounts = ViewBindings.findChildViewById(rootView, id);
            if (vpAccounts == null) {
                break missingId;
            }

            id = R.id.tl_accounts;
            TabLayout tlAccounts = ViewBindings.findChildViewById(rootView, id);
            if (tlAccounts == null) {
                break missingId;
            }

            id = R.id.action_deposit;
            AccountActionView actionDeposit = ViewBindings.findChildViewById(rootView, id);
            if (actionDeposit == null) {
                break missingId;
            }

            id = R.id.action_exchange;
            AccountActionView actionExchange = ViewBindings.findChildViewById(rootView, id);
            if (actionExchange == null) {
                break missingId;
            }

            id = R.id.action_withdraw;
            AccountActionView actionWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (actionWithdraw == null) {
                break missingId;
            }

            id = R.id.tv_account_blocked;
            TextView tvAccountBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountBlocked == null) {
                break missingId;
            }

            id = R.id.pb_transactions;
            ProgressBar pbTransactions = ViewBindings.findChildViewById(rootView, id);
            if (pbTransactions == null) {
                break missingId;
            }

            id = R.id.rv_transactions;
            RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
            if (rvTransactions == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a CoordinatorLayout.
            return new FragmentDetailAccountBinding((CoordinatorLayout) rootView, appBar, toolbar, vpAccounts, tlAccounts, actionDeposit, actionExchange, actionWithdraw, tvAccountBlocked, pbTransactions, rvTransactions);
        }
        // Reached only by a break; the resource name makes the message end in, for example,
        // id/pb_transactions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
