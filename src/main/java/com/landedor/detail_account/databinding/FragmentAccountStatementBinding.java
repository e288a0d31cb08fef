/*
 * Turns the statement-request layout into a binding with eleven public final fields. One of them,
 * selectedAccount, is itself a binding over an included layout. inflate creates the tree detached
 * and hands its root to bind. bind resolves the ids in a fixed order inside a labeled block, and
 * any null lookup breaks out to one throw that names the id last assigned. Only a full pass
 * reaches the private constructor, and the final cast requires a FrameLayout root.
 */
package com.landedor.detail_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Account statement request: toolbar, the selected account and its change link, period chips, the custom-period link and label, format chips, the e-mail the statement goes to, the get button, loading and error views.
 */
public final class FragmentAccountStatementBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Nested binding from this package, built by bind from the selected_account view; the field
     * holds the binding, not the view.
     */
    @NonNull
    public final LayoutSelectedAccountBinding selectedAccount;

    @NonNull
    public final TextView tvChangeAccount;

    /**
     * rvPeriods and rvFormats are both plain RecyclerViews; this binding attaches no adapter or
     * layout manager to either.
     */
    @NonNull
    public final RecyclerView rvPeriods;

    @NonNull
    public final TextView tvOtherPeriod;

    @NonNull
    public final TextView tvSelectedPeriod;

    @NonNull
    public final RecyclerView rvFormats;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final Button btnGetStatement;

    /**
     * Looked up by the bare id loading, and exposed as a FrameLayout with no state set here.
     */
    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final ErrorState stateError;

    /**
     * Only bind calls this, after eleven successful lookups; it stores each reference as given.
     */
    private FragmentAccountStatementBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LayoutSelectedAccountBinding selectedAccount, @NonNull TextView tvChangeAccount, @NonNull RecyclerView rvPeriods, @NonNull TextView tvOtherPeriod, @NonNull TextView tvSelectedPeriod, @NonNull RecyclerView rvFormats, @NonNull TextView tvEmail, @NonNull Button btnGetStatement, @NonNull FrameLayout loading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.selectedAccount = selectedAccount;
        this.tvChangeAccount = tvChangeAccount;
        this.rvPeriods = rvPeriods;
        this.tvOtherPeriod = tvOtherPeriod;
        this.tvSelectedPeriod = tvSelectedPeriod;
        this.rvFormats = rvFormats;
        this.tvEmail = tvEmail;
        this.btnGetStatement = btnGetStatement;
        this.loading = loading;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes the returned view this layout's root, which is the view bind
        // casts.
        View root = inflater.inflate(R.layout.fragment_account_statement, parent, false);
        if (attachToParent) {
            // This calls addView on parent, so passing true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountStatementBinding bind(@NonNull View rootView) {
        // Tracks the id being searched, so the code after the block knows which one failed.
        int id;
        // Example: if tv_email is absent, the seven lookups before it succeed, its lookup breaks
        // out here, and btn_get_statement, loading and state_error are never searched.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.selected_account;
            // Fetched as a plain View, since it is the root of an included layout that is bound on
            // the next line.
            View selectedAccountView = ViewBindings.findChildViewById(rootView, id);
            if (selectedAccountView == null) {
                break missingId;
            }
            // Runs before tv_change_account is checked, so anything the nested bind throws comes
            // first.
            LayoutSelectedAccountBinding selectedAccount = LayoutSelectedAccountBinding.bind(selectedAccountView);

            id = R.id.tv_change_account;
            TextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeAccount == null) {
                break missingId;
            }

            id = R.id.rv_periods;
            RecyclerView rvPeriods = ViewBindings.findChildViewById(rootView, id);
            if (rvPeriods == null) {
                break missingId;
            }

            id = R.id.tv_other_period;
            TextView tvOtherPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherPeriod == null) {
                break missingId;
            }

            id = R.id.tv_selected_period;
            TextView tvSelectedPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedPeriod == null) {
                break missingId;
            }

            id = R.id.rv_formats;
            RecyclerView rvFormats = ViewBindings.findChildViewById(rootView, id);
            if (rvFormats == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.btn_get_statement;
            Button btnGetStatement = ViewBindings.findChildViewById(rootView, id);
            if (btnGetStatement == null) {
                break missingId;
            }

            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            // Throws ClassCastException unless the top view is a FrameLayout.
            return new FragmentAccountStatementBinding((FrameLayout) rootView, toolbar, selectedAccount, tvChangeAccount, rvPeriods, tvOtherPeriod, tvSelectedPeriod, rvFormats, tvEmail, btnGetStatement, loading, stateError);
        }
        // Reached only through a break; getResourceName supplies the readable name, for example
        // one ending in id/tv_email.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
