/*
 * Turns an inflated card-detail layout into one object whose fields hold its typed views, so a
 * fragment looks each view up once. Both inflate overloads end in bind. bind either finds every
 * required view and calls the private constructor, or throws before any binding exists. An
 * instance therefore never holds a partly bound layout.
 */
package com.landedor.card_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.landedor.global.widgets.AccountActionView;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FilterView;
import landedor.com.R;

/**
 * Binding for fragment_card_detail.xml: the card block (number, balance, blocked text, deposit / settings / limits
 * actions), the advice message, the filter chips and the transactions list.
 */
public final class FragmentCardDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to CoordinatorLayout after all lookups
     * succeed, so a layout with another root type throws ClassCastException there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The public fields are final and set only by the constructor, after bind's null checks, so
     * callers can read them without null checks.
     */
    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView tvHiddenCardNumber;

    @NonNull
    public final TextView tvBalanceTitle;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvCardBlocked;

    /**
     * The three actions share one view type and differ only by their layout id; swapping the ids
     * in bind would silently swap their roles.
     */
    @NonNull
    public final AccountActionView actionDeposit;

    @NonNull
    public final AccountActionView actionSettings;

    @NonNull
    public final AccountActionView actionLimits;

    @NonNull
    public final CardView cvMessage;

    @NonNull
    public final ImageButton ibCloseMessage;

    /**
     * The same holds for the three filters: only the ids in bind tell the period, debit and credit
     * filters apart.
     */
    @NonNull
    public final FilterView filterPeriod;

    @NonNull
    public final FilterView filterDebit;

    @NonNull
    public final FilterView filterCredit;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView rvTransactions;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final ErrorState stateError;

    /**
     * Private, so bind is the only way to build an instance, and every argument it receives has
     * passed a null check.
     */
    private FragmentCardDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton ibBack, @NonNull AppBarLayout appBar, @NonNull TextView tvHiddenCardNumber, @NonNull TextView tvBalanceTitle, @NonNull TextView tvBalance, @NonNull TextView tvCardBlocked, @NonNull AccountActionView actionDeposit, @NonNull AccountActionView actionSettings, @NonNull AccountActionView actionLimits, @NonNull CardView cvMessage, @NonNull ImageButton ibCloseMessage, @NonNull FilterView filterPeriod, @NonNull FilterView filterDebit, @NonNull FilterView filterCredit, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvTransactions, @NonNull ProgressBar pbLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.appBar = appBar;
        this.tvHiddenCardNumber = tvHiddenCardNumber;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvBalance = tvBalance;
        this.tvCardBlocked = tvCardBlocked;
        this.actionDeposit = actionDeposit;
        this.actionSettings = actionSettings;
        this.actionLimits = actionLimits;
        this.cvMessage = cvMessage;
        this.ibCloseMessage = ibCloseMessage;
        this.filterPeriod = filterPeriod;
        this.filterDebit = filterDebit;
        this.filterCredit = filterCredit;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvTransactions = rvTransactions;
        this.pbLoading = pbLoading;
        this.stateError = stateError;
    }

    /**
     * Returns CoordinatorLayout rather than View, which Java's covariant return allows for the
     * ViewBinding contract.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout_ attributes of the XML root, so the
        // caller must set layout params when it adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout_ attributes become matching LayoutParams;
        // attachToRoot stays false, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after the root has been attached, so if a view is missing the exception comes
        // with the root already inside parent.
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static FragmentCardDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw. The
        // success path leaves only by the return inside it.
        missingId: {
            id = R.id.ib_back;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when the root is not a ViewGroup.
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.tv_hidden_card_number;
            TextView tvHiddenCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvHiddenCardNumber == null) {
                break missingId;
            }
            id = R.id.tv_balance_title;
            TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTitle == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.tv_card_blocked;
            TextView tvCardBlocked = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlocked == null) {
                break missingId;
            }
            id = R.id.action_deposit;
            AccountActionView actionDeposit = ViewBindings.findChildViewById(rootView, id);
            if (actionDeposit == null) {
                break missingId;
            }
            id = R.id.action_settings;
            AccountActionView actionSettings = ViewBindings.findChildViewById(rootView, id);
            if (actionSettings == null) {
                break missingId;
            }
            id = R.id.action_limits;
            AccountActionView actionLimits = ViewBindings.findChildViewById(rootView, id);
            if (actionLimits == null) {
                break missingId;
            }
            id = R.id.cv_message;
            CardView cvMessage = ViewBindings.findChildViewById(rootView, id);
            if (cvMessage == null) {
                break missingId;
            }
            id = R.id.ib_close_message;
            ImageButton ibCloseMessage = ViewBindings.findChildViewById(rootView, id);
            if (ibCloseMessage == null) {
                break missingId;
            }
            id = R.id.filter_period;
            FilterView filterPeriod = ViewBindings.findChildViewById(rootView, id);
            if (filterPeriod == null) {
                break missingId;
            }
            id = R.id.filter_debit;
            FilterView filterDebit = ViewBindings.findChildViewById(rootView, id);
            if (filterDebit == null) {
                break missingId;
            }
            id = R.id.filter_credit;
            FilterView filterCredit = ViewBindings.findChildViewById(rootView, id);
            if (filterCredit == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_transactions;
            RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
            if (rvTransactions == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups returned a view. For example, if
            // rv_transactions is missing, pb_loading and state_error are never looked up.
            return new FragmentCardDetailBinding((CoordinatorLayout) rootView, ibBack, appBar, tvHiddenCardNumber, tvBalanceTitle, tvBalance, tvCardBlocked, actionDeposit, actionSettings, actionLimits, cvMessage, ibCloseMessage, filterPeriod, filterDebit, filterCredit, swipeRefreshLayout, rvTransactions, pbLoading, stateError);
        }
        // getResourceName gives the full form package:id/entry, so the message names the exact
        // layout id that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
