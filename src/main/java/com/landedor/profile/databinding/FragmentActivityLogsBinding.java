/*
 * Gives typed access to the toolbar, the RecyclerView and the error-state widget of the
 * fragment_activity_logs layout. bind searches the given root for the three ids in turn and builds
 * the instance only if all three are found. The inflate overloads create the root first and then
 * hand it to bind. The binding only holds references to the views; filling the list or showing the
 * error widget happens outside this class.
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
import landedor.com.R;

/**
 * Binding for layout/fragment_activity_logs.xml: holds the views the screen looks up by id.
 */
public final class FragmentActivityLogsBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout; bind's cast guarantees the type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView rvLogs;

    /**
     * ErrorState is a project widget type. The lookup is cast to it, so a view with the
     * state_error id must be of that class.
     */
    @NonNull
    public final ErrorState stateError;

    private FragmentActivityLogsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvLogs, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvLogs = rvLogs;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root comes back as the return value. If parent is given, it
        // only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.fragment_activity_logs, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentActivityLogsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the code after the labelled block knows which
        // view was absent.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Example: a layout that has toolbar but no rv_logs breaks here with id equal to
            // R.id.rv_logs, and the exception names rv_logs.
            id = R.id.rv_logs;
            RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
            if (rvLogs == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            return new FragmentActivityLogsBinding((LinearLayout) rootView, toolbar, rvLogs, stateError);
        }
        // The view is absent, not null-dereferenced, but the failure is still reported as
        // NullPointerException carrying the package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
