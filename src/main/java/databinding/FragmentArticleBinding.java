/*
 * Holds the article screen's toolbar, block list, error state and loader under a ConstraintLayout
 * root. There is no inflate here, so callers inflate the layout themselves and pass its root to
 * bind. bind resolves the four ids in turn and hands the first one not found to missing, which
 * throws.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_article: the toolbar, the blocks list, the error state and the
 * loader.
 */
public final class FragmentArticleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final FullScreenLoading viewLoading;

    private FragmentArticleBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvData, @NonNull ErrorState stateError, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvData = rvData;
        this.stateError = stateError;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order matches the constructor's argument order. If both rv_data and view_loading
     * are absent, the error names rv_data, because it is checked first.
     */
    @NonNull
    public static FragmentArticleBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing never returns normally; its return type only lets the call sit in a return
            // statement, so the method needs no extra throw after each check.
            return missing(rootView, id);
        }
        id = R.id.rv_data;
        RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
        if (rvData == null) {
            return missing(rootView, id);
        }
        id = R.id.state_error;
        ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
        if (stateError == null) {
            return missing(rootView, id);
        }
        id = R.id.view_loading;
        FullScreenLoading viewLoading = ViewBindings.findChildViewById(rootView, id);
        if (viewLoading == null) {
            return missing(rootView, id);
        }
        return new FragmentArticleBinding((ConstraintLayout) rootView, toolbar, rvData, stateError, viewLoading);
    }

    /**
     * Turns the numeric id into its resource name so the NullPointerException identifies the
     * layout entry, not a raw integer.
     */
    private static FragmentArticleBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
