/*
 * Holds the category detail screen's views so code can reach them without lookups. The public
 * constructor takes the root ConstraintLayout and five views and stores each one in a final field.
 * getRoot hands the root back for the ViewBinding contract. The class has no bind or inflate
 * method, so whoever calls the constructor finds the views and passes them in.
 */
package viewbinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;

/**
 * Binding of R.layout.fragment_detail_category (built by DetailCategoryFragment.DetailCategoryBinder):
 * the header with the toolbar, the articles list, the error state and the loader.
 */
public final class FragmentDetailCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final RecyclerView rvArticles;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FullScreenLoading viewLoading;

    public FragmentDetailCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHeader, @NonNull RecyclerView rvArticles, @NonNull ErrorState stateError, @NonNull Toolbar toolbar, @NonNull FullScreenLoading viewLoading) {
        this.rootView = rootView;
        this.flHeader = flHeader;
        this.rvArticles = rvArticles;
        this.stateError = stateError;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
