/*
 * Binds the create-account layout. inflate builds R.layout.fragment_create_account and passes its
 * root to bind. bind finds eight child views by id, in order, and hands them with the root to the
 * private constructor. If any view is missing, the lookups stop at it and bind throws
 * NullPointerException naming that id, so a binding either holds all eight or is not made. Nothing
 * here sets visibility, so choosing which of rvCurrencies, tvEmpty, stateError and viewLoading
 * shows is left to whoever holds the binding.
 */
package com.landedor.account_create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Open a currency account: toolbar, the currency list, the create button, and the loading, empty and error states.
 */
public final class FragmentCreateAccountBinding implements ViewBinding {
    /**
     * Private; the root is reached through getRoot, and the cast in bind requires the layout root
     * to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only the RecyclerView is bound; no adapter or layout manager is set here, and without a
     * layout manager it shows no rows.
     */
    @NonNull
    public final RecyclerView rvCurrencies;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final FrameLayout viewLoading;

    @NonNull
    public final MaterialCardView cvCreate;

    @NonNull
    public final Button btnCreate;

    private FragmentCreateAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle, @NonNull RecyclerView rvCurrencies, @NonNull TextView tvEmpty, @NonNull ErrorState stateError, @NonNull FrameLayout viewLoading, @NonNull MaterialCardView cvCreate, @NonNull Button btnCreate) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.rvCurrencies = rvCurrencies;
        this.tvEmpty = tvEmpty;
        this.stateError = stateError;
        this.viewLoading = viewLoading;
        this.cvCreate = cvCreate;
        this.btnCreate = btnCreate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_ attributes are not turned into LayoutParams, and the view
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false and attaches by hand afterwards, so the method binds the inflated
        // root, never parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; a break leaves the failing id here for the message.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.rv_currencies;
            RecyclerView rvCurrencies = ViewBindings.findChildViewById(rootView, id);
            if (rvCurrencies == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Example: if state_error is absent, toolbar through tv_empty are found and id stays
            // R.id.state_error. view_loading and the later ids are never searched, and the message
            // ends with the state_error resource name.
            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.cv_create;
            MaterialCardView cvCreate = ViewBindings.findChildViewById(rootView, id);
            if (cvCreate == null) {
                break missingId;
            }

            id = R.id.btn_create;
            Button btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            return new FragmentCreateAccountBinding((LinearLayout) rootView, toolbar, tvTitle, rvCurrencies, tvEmpty, stateError, viewLoading, cvCreate, btnCreate);
        }
        // Reached only through a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
