/*
 * Binds the help-center search layout. bind looks up the articles list, the videos list and the
 * progress bar under a given root, and only when all three are found does it build the binding
 * through the private constructor. getRoot returns that root, cast to FrameLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_search_help_center: the found articles, the found videos and the
 * loading spinner.
 */
public final class SearchHelpCenterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvArticles;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final ProgressBar pbLoading;

    private SearchHelpCenterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvArticles, @NonNull RecyclerView rvVideos, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.rvArticles = rvArticles;
        this.rvVideos = rvVideos;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHelpCenterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on a miss, the exception below names the
        // view that was not found. Lookups stop at the first missing view.
        int id = R.id.rv_articles;
        RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
        if (rvArticles != null) {
            id = R.id.rv_videos;
            RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvVideos != null) {
                id = R.id.pb_loading;
                ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
                if (pbLoading != null) {
                    // The cast throws ClassCastException when the root passed to bind is not a
                    // FrameLayout.
                    return new SearchHelpCenterBinding((FrameLayout) rootView, rvArticles, rvVideos, pbLoading);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
