/*
 * Gives typed access to the progress bar and two buttons of the bottom_fragment_account_deleting
 * layout. Both inflate overloads only inflate the layout and pass its root to bind, which does
 * every lookup and builds the instance. bind can also be called on a root inflated elsewhere. The
 * fields are final, so an instance always points at the views found when it was built.
 */
package com.landedor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding for layout/bottom_fragment_account_deleting.xml: holds the views the screen looks up by id.
 */
public final class BottomFragmentCyviNixBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; bind casts the given root to LinearLayout before
     * storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final Button btnDeleteAccount;

    @NonNull
    public final Button btnCancel;

    private BottomFragmentCyviNixBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading, @NonNull Button btnDeleteAccount, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.loading = loading;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static BottomFragmentCyviNixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomFragmentCyviNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the inflater returns the layout's own root, which bind
        // needs. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.bottom_fragment_account_deleting, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static BottomFragmentCyviNixBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id of the first view
        // that was not found.
        int id;
        missingId: {
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.btn_delete_account;
            Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            return new BottomFragmentCyviNixBinding((LinearLayout) rootView, loading, btnDeleteAccount, btnCancel);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry, which
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
