/*
 * Binds the loans list screen in R.layout.fragment_loans to typed fields. These cover a header
 * with toolbar and filter tabs, a pull-to-refresh container, a ViewPager2, an error widget, a
 * loading frame and an empty state wrapped in a nested binding. The inflate overloads inflate the
 * layout and end in bind. bind resolves the eight ids in alphabetical order and throws at the
 * first id that has no matching descendant of the root. It returns a binding only when all eight
 * were found, and getRoot then exposes the LinearLayout root.
 */
package com.landedor.loans.databinding;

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
 * Binding of R.layout.fragment_loans: header (toolbar, status tabs), the pager under a pull
 * refresh, the service empty state, the error state and the loading placeholder.
 */
public final class FragmentLoansBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind's cast requires the layout's root element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * A binding object rather than a view. The view found under state_empty is wrapped with
     * ServiceScreenBinding.bind, and callers reach that block through this binding.
     */
    @NonNull
    public final ServiceScreenBinding stateEmpty;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final TabLayout tlLoansFilter;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout viewLoansLoading;

    @NonNull
    public final ViewPager2 vpLoans;

    /**
     * Private: only bind calls it, passing the wrapped empty-state binding rather than the raw
     * view found under state_empty.
     */
    private FragmentLoansBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeader,
            @NonNull SwipeRefreshLayout srlRefresh, @NonNull ServiceScreenBinding stateEmpty,
            @NonNull ErrorState stateError, @NonNull TabLayout tlLoansFilter,
            @NonNull MaterialToolbar toolbar, @NonNull FrameLayout viewLoansLoading,
            @NonNull ViewPager2 vpLoans) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.srlRefresh = srlRefresh;
        this.stateEmpty = stateEmpty;
        this.stateError = stateError;
        this.tlLoansFilter = tlLoansFilter;
        this.toolbar = toolbar;
        this.viewLoansLoading = viewLoansLoading;
        this.vpLoans = vpLoans;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static FragmentLoansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params during inflation and must be non-null when attachToParent
     * is true, because addView is then called on it.
     */
    @NonNull
    public static FragmentLoansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentLoansBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below. The ids are checked in
        // alphabetical order, and that order decides which id is reported when several are
        // missing.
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
            // Found as a plain View because it is handed to another binding's bind in the next
            // step rather than stored directly.
            View stateEmpty = ViewBindings.findChildViewById(rootView, id);
            if (stateEmpty == null) {
                break missingId;
            }
            // This nested bind runs before state_error is looked up, so anything it throws
            // surfaces before the later ids are checked.
            ServiceScreenBinding stateEmptyBinding = ServiceScreenBinding.bind(stateEmpty);

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.tl_loans_filter;
            TabLayout tlLoansFilter = ViewBindings.findChildViewById(rootView, id);
            if (tlLoansFilter == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_loans_loading;
            FrameLayout viewLoansLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoansLoading == null) {
                break missingId;
            }

            id = R.id.vp_loans;
            ViewPager2 vpLoans = ViewBindings.findChildViewById(rootView, id);
            if (vpLoans == null) {
                break missingId;
            }

            // Reached only after all eight lookups and the nested bind succeeded.
            return new FragmentLoansBinding((LinearLayout) rootView, llHeader, srlRefresh,
                    stateEmptyBinding, stateError, tlLoansFilter, toolbar, viewLoansLoading,
                    vpLoans);
        }
        // id still holds the id whose lookup failed, so the message names that id, for example one
        // ending in id/vp_loans.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
