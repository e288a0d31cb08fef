/*
 * Gives typed access to the categories page: its FrameLayout root, the list, the loading spinner
 * and the error state. Only bind can create it, since the constructor is private and there is no
 * inflate method here. The caller inflates the layout and passes its root in.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_categories_page: the categories list, the loading spinner and the
 * error state.
 */
public final class FragmentCategoriesPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final ProgressBar viewLoading;

    @NonNull
    public final ErrorState stateError;

    private FragmentCategoriesPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvCategories, @NonNull ProgressBar viewLoading, @NonNull ErrorState stateError) {
        this.rootView = rootView;
        this.rvCategories = rvCategories;
        this.viewLoading = viewLoading;
        this.stateError = stateError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoriesPageBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so a failure can report it. The lookups run list,
        // spinner, then error state, and the first one missing is the one named, even if later
        // ones are missing too.
        int id;
        id = R.id.rv_categories;
        RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
        if (rvCategories == null) {
            // missing always throws, so this return never completes; it only lets the method end
            // here.
            return missing(rootView, id);
        }
        id = R.id.view_loading;
        ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
        if (viewLoading == null) {
            return missing(rootView, id);
        }
        id = R.id.state_error;
        ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
        if (stateError == null) {
            return missing(rootView, id);
        }
        // The cast needs the layout's root to be a FrameLayout.
        return new FragmentCategoriesPageBinding((FrameLayout) rootView, rvCategories, viewLoading, stateError);
    }

    private static FragmentCategoriesPageBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
