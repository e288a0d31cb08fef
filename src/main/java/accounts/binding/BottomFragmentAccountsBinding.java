/*
 * Holds the picker sheet's root and its account list, built by bind from a view the caller has
 * already inflated; this binding has no inflate method.
 */
package accounts.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

/**
 * The account picker sheet: a title over the list of accounts.
 */
public final class BottomFragmentAccountsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView rvAccounts;

    public BottomFragmentAccountsBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvAccounts) {
        this.root = root;
        this.rvAccounts = rvAccounts;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BottomFragmentAccountsBinding bind(@NonNull View rootView) {
        // The list is the only required child. If it is absent, binding stops with
        // NullPointerException naming its id, and a root that is not a LinearLayout fails at the
        // cast below with ClassCastException.
        RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, R.id.rv_accounts);
        if (rvAccounts == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_accounts)));
        }
        return new BottomFragmentAccountsBinding((LinearLayout) rootView, rvAccounts);
    }
}
