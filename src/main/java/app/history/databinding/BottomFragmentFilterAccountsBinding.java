/*
 * View binding for the account filter sheet layout. inflate turns the layout into views, and bind
 * looks up the three required children by id and returns a binding that holds them with the root
 * LinearLayout. If a child can't be found, bind throws NullPointerException naming that id, so the
 * layout and this class must stay in step.
 */
package app.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * The account filter sheet: the accounts list, a progress bar while loading and a tappable error view.
 */
public final class BottomFragmentFilterAccountsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView errorState;

    @NonNull
    public final RecyclerView rvFilterAccounts;

    private BottomFragmentFilterAccountsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading, @NonNull TextView errorState, @NonNull RecyclerView rvFilterAccounts) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.errorState = errorState;
        this.rvFilterAccounts = rvFilterAccounts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomFragmentFilterAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentFilterAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attachToParent false and adds the view by hand, so bind
        // receives the layout's own root rather than the parent that inflate returns when
        // attaching.
        View root = inflater.inflate(R.layout.bottom_fragment_filter_accounts, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomFragmentFilterAccountsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a failed lookup breaks out with id still
        // naming the absent view for the error below.
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.error_state;
            TextView errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = R.id.rv_filter_accounts;
            RecyclerView rvFilterAccounts = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterAccounts == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new BottomFragmentFilterAccountsBinding((LinearLayout) rootView, pbLoading, errorState, rvFilterAccounts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
