/*
 * Wraps the fragment_texts tree so callers read its MaterialToolbar, loading ProgressBar,
 * ErrorState and the llTexts LinearLayout through typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the four ids in turn and builds the binding only
 * when all of them are present.
 */
package com.landedor.texts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding for R.layout.fragment_texts: the root LinearLayout and the views the screen looks up by id.
 */
public final class FragmentTextsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ProgressBar viewLoading;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final LinearLayout llTexts;

    private FragmentTextsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ProgressBar viewLoading, @NonNull ErrorState stateError, @NonNull LinearLayout llTexts) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
        this.stateError = stateError;
        this.llTexts = llTexts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself, which is what bind
        // expects; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_texts, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentTextsBinding bind(@NonNull View rootView) {
        int id;
        // If state_error is absent, the break leaves id at R.id.state_error, and ll_texts is never
        // searched.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_loading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.ll_texts;
            LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
            if (llTexts == null) {
                break missingId;
            }

            // Reached only after all four lookups; the cast assumes a LinearLayout root.
            return new FragmentTextsBinding((LinearLayout) rootView, toolbar, viewLoading, stateError, llTexts);
        }
        // Turns the int id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
