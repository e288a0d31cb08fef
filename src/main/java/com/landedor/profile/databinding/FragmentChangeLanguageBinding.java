/*
 * Gives typed access to the toolbar, the language RecyclerView, the error-state widget and the
 * full-screen loading widget of the fragment_change_language layout. bind checks the four ids in a
 * fixed order and gives up at the first one missing. Otherwise it builds the binding with the root
 * cast to LinearLayout. Both inflate overloads delegate to bind after inflating. Showing or hiding
 * the error and loading widgets happens outside this class, but both must exist in the layout for
 * bind to succeed.
 */
package com.landedor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding for layout/fragment_change_language.xml: holds the views the screen looks up by id.
 */
public final class FragmentChangeLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView rvLanguages;

    /**
     * stateError and viewLoading are both required lookups. A layout variant without either one
     * fails in bind, even if the screen never shows it.
     */
    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final FullScreenLoading viewLoading;

    /**
     * Called only from bind, so every field is non-null for any instance that exists.
     */
    private FragmentChangeLanguageBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvLanguages, @NonNull ErrorState stateError, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvLanguages = rvLanguages;
        this.stateError = stateError;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and false. The caller must
        // attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns this layout's root for bind. The
        // manual addView below is the only attachment.
        View root = inflater.inflate(R.layout.fragment_change_language, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentChangeLanguageBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress. On a break it is the first missing id.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.rv_languages;
            RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguages == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            // Checked last: if only view_loading is missing, the three earlier lookups succeed and
            // the message names view_loading.
            id = R.id.view_loading;
            FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            return new FragmentChangeLanguageBinding((LinearLayout) rootView, toolbar, rvLanguages, stateError, viewLoading);
        }
        // getResourceName gives package:type/entry for the id; a name that cannot be resolved
        // makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
