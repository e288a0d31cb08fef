/*
 * Binds the deposits list screen, whose empty state is an included layout wrapped in its own
 * ServiceScreenBinding. Both inflate overloads end in bind; the one-argument form passes no
 * parent. bind walks eight ids inside a labeled block. A null lookup breaks out while id still
 * holds the failed id, and the code after the block turns that id into a NullPointerException, so
 * the constructor runs only when every view was found.
 */
package com.landedor.deposits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ServiceScreenBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_deposits: header (toolbar, status tabs), the pager under a pull
 * refresh, the service empty state, the error state and the loading placeholder.
 */
public final class FragmentDepositsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields and lookups both follow the ids' alphabetical order, from ll_header to vp_deposits.
     */
    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * Holds the nested binding built from the state_empty view, not that view itself.
     */
    @NonNull
    public final ServiceScreenBinding stateEmpty;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final TabLayout tlDepositsFilter;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout viewDepositsLoading;

    @NonNull
    public final ViewPager2 vpDeposits;

    /**
     * Reached only from inside bind's labeled block, after all eight lookups have succeeded.
     */
    private FragmentDepositsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeader,
            @NonNull SwipeRefreshLayout srlRefresh, @NonNull ServiceScreenBinding stateEmpty,
            @NonNull ErrorState stateError, @NonNull TabLayout tlDepositsFilter,
            @NonNull MaterialToolbar toolbar, @NonNull FrameLayout viewDepositsLoading,
            @NonNull ViewPager2 vpDeposits) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.srlRefresh = srlRefresh;
        this.stateEmpty = stateEmpty;
        this.stateError = stateError;
        this.tlDepositsFilter = tlDepositsFilter;
        this.toolbar = toolbar;
        this.viewDepositsLoading = viewDepositsLoading;
        this.vpDeposits = vpDeposits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepositsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout params are not
        // generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes the result the layout root, which bind casts.
        View root = inflater.inflate(R.layout.fragment_deposits, parent, false);
        if (attachToParent) {
            // Attaching by hand needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentDepositsBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after a break it still names the view that was not
        // found.
        int id;
        // Each break leaves the block and falls through to the throw below; only the return inside
        // the block avoids it. Example: with tl_deposits_filter absent, four lookups succeed, the
        // fifth breaks, and the message names tl_deposits_filter.
        missingId: {
            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.state_empty;
            // Fetched as a plain View because it is the root of an included layout, which is bound
            // on the next step.
            View stateEmpty = ViewBindings.findChildViewById(rootView, id);
            if (stateEmpty == null) {
                break missingId;
            }
            // Runs before state_error is checked, so whatever the nested bind throws surfaces
            // ahead of any later absent id.
            ServiceScreenBinding stateEmptyBinding = ServiceScreenBinding.bind(stateEmpty);

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.tl_deposits_filter;
            TabLayout tlDepositsFilter = ViewBindings.findChildViewById(rootView, id);
            if (tlDepositsFilter == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_deposits_loading;
            FrameLayout viewDepositsLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewDepositsLoading == null) {
                break missingId;
            }

            id = R.id.vp_deposits;
            ViewPager2 vpDeposits = ViewBindings.findChildViewById(rootView, id);
            if (vpDeposits == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException.
            return new FragmentDepositsBinding((LinearLayout) rootView, llHeader, srlRefresh,
                    stateEmptyBinding, stateError, tlDepositsFilter, toolbar, viewDepositsLoading,
                    vpDeposits);
        }
        // Reached only by a break; getResourceName gives the id's full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
