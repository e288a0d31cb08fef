/*
 * Turns the deposit detail layout into an object whose thirteen public fields point at its views,
 * so each view is looked up once instead of on every access. inflate builds the view tree and
 * passes its root to bind. bind looks up each id in a fixed order and calls missing at the first
 * one that is absent. missing always throws, so the private constructor runs only after every
 * lookup succeeded, and a returned binding never holds a null view. The root is cast to
 * LinearLayout, so a layout with another root type fails with ClassCastException.
 */
package com.landedor.deposit_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountActionView;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_detail_deposit: toolbar with the deposit id, one tab and page per
 * deposit, the fast actions (transfer, info, help), the type comment, the bonus history list and
 * the error state.
 */
public final class FragmentDetailDepositBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its type matches the cast at the end of bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is non-null once bind returns, since bind throws before
     * constructing when any id is absent.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TabLayout tlDeposits;

    /**
     * The id vp_deposits also appears in FragmentDepositsBinding; each bind searches only its own
     * root, so the two do not clash.
     */
    @NonNull
    public final ViewPager2 vpDeposits;

    @NonNull
    public final ConstraintLayout clCybeNix;

    @NonNull
    public final AccountActionView actionTransfer;

    @NonNull
    public final AccountActionView actionInfo;

    @NonNull
    public final AccountActionView actionHelp;

    @NonNull
    public final FrameLayout flDepositTypeComment;

    @NonNull
    public final TextView tvDepositTypeComment;

    @NonNull
    public final RecyclerView rvDeposits;

    @NonNull
    public final TextView tvDepositEmptyHistory;

    @NonNull
    public final ErrorState stateError;

    /**
     * Private, so bind is the only way to build a binding; it stores the references and checks
     * nothing itself.
     */
    private FragmentDetailDepositBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TabLayout tlDeposits, @NonNull ViewPager2 vpDeposits, @NonNull ConstraintLayout clCybeNix, @NonNull AccountActionView actionTransfer, @NonNull AccountActionView actionInfo, @NonNull AccountActionView actionHelp, @NonNull FrameLayout flDepositTypeComment, @NonNull TextView tvDepositTypeComment, @NonNull RecyclerView rvDeposits, @NonNull TextView tvDepositEmptyHistory, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tlDeposits = tlDeposits;
        this.vpDeposits = vpDeposits;
        this.clCybeNix = clCybeNix;
        this.actionTransfer = actionTransfer;
        this.actionInfo = actionInfo;
        this.actionHelp = actionHelp;
        this.flDepositTypeComment = flDepositTypeComment;
        this.tvDepositTypeComment = tvDepositTypeComment;
        this.rvDeposits = rvDeposits;
        this.tvDepositEmptyHistory = tvDepositEmptyHistory;
        this.stateError = stateError;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the call returns the layout's own root, which bind needs; parent is
        // still passed so the inflater can build layout params for that root.
        View root = inflater.inflate(R.layout.fragment_detail_deposit, parent, false);
        // Attaching is done by hand by calling addView on parent, so passing true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere. The lookup order decides which id is reported: if
     * both tl_deposits and rv_deposits are absent, the error names tl_deposits, because it is
     * checked third and rv_deposits eleventh.
     */
    @NonNull
    public static FragmentDetailDepositBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        // findChildViewById returns null rather than throwing when the id is absent; if a view is
        // found but is not a MaterialToolbar, the assignment throws ClassCastException.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing never returns; the return statement only lets the branch type-check.
            return missing(rootView, id);
        }
        id = R.id.toolbar_title;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.tl_deposits;
        TabLayout tlDeposits = ViewBindings.findChildViewById(rootView, id);
        if (tlDeposits == null) {
            return missing(rootView, id);
        }
        id = R.id.vp_deposits;
        ViewPager2 vpDeposits = ViewBindings.findChildViewById(rootView, id);
        if (vpDeposits == null) {
            return missing(rootView, id);
        }
        id = R.id.cl_cybe_nix;
        ConstraintLayout clCybeNix = ViewBindings.findChildViewById(rootView, id);
        if (clCybeNix == null) {
            return missing(rootView, id);
        }
        id = R.id.action_transfer;
        AccountActionView actionTransfer = ViewBindings.findChildViewById(rootView, id);
        if (actionTransfer == null) {
            return missing(rootView, id);
        }
        id = R.id.action_info;
        AccountActionView actionInfo = ViewBindings.findChildViewById(rootView, id);
        if (actionInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.action_help;
        AccountActionView actionHelp = ViewBindings.findChildViewById(rootView, id);
        if (actionHelp == null) {
            return missing(rootView, id);
        }
        id = R.id.fl_deposit_type_comment;
        FrameLayout flDepositTypeComment = ViewBindings.findChildViewById(rootView, id);
        if (flDepositTypeComment == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_type_comment;
        TextView tvDepositTypeComment = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositTypeComment == null) {
            return missing(rootView, id);
        }
        id = R.id.rv_deposits;
        RecyclerView rvDeposits = ViewBindings.findChildViewById(rootView, id);
        if (rvDeposits == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_empty_history;
        TextView tvDepositEmptyHistory = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositEmptyHistory == null) {
            return missing(rootView, id);
        }
        id = R.id.state_error;
        ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
        if (stateError == null) {
            return missing(rootView, id);
        }
        return new FragmentDetailDepositBinding((LinearLayout) rootView, toolbar, toolbarTitle, tlDeposits, vpDeposits, clCybeNix, actionTransfer, actionInfo, actionHelp, flDepositTypeComment, tvDepositTypeComment, rvDeposits, tvDepositEmptyHistory, stateError);
    }

    /**
     * Declared with the binding as its return type so bind can write return missing(...), although
     * every call ends in the throw.
     */
    private static FragmentDetailDepositBinding missing(View rootView, int id) {
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // ends in, say, id/toolbar_title rather than a number; it throws
        // Resources.NotFoundException for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
