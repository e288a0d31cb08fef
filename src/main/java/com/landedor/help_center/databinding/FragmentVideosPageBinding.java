/*
 * Holds the two RecyclerViews and the ProgressBar of R.layout.fragment_videos_page under a
 * LinearLayout root. There are no inflate methods, so callers inflate the layout themselves and
 * pass its root to bind, which returns a binding only once all three views are found.
 */
package com.landedor.help_center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_videos_page: the category filter row, the videos list and the
 * loading spinner.
 */
public final class FragmentVideosPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvVideoFilters;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final ProgressBar viewLoading;

    private FragmentVideosPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvVideoFilters, @NonNull RecyclerView rvVideos, @NonNull ProgressBar viewLoading) {
        this.rootView = rootView;
        this.rvVideoFilters = rvVideoFilters;
        this.rvVideos = rvVideos;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideosPageBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first null, handing that id to missing.
        int id;
        id = R.id.rv_video_filters;
        RecyclerView rvVideoFilters = ViewBindings.findChildViewById(rootView, id);
        if (rvVideoFilters == null) {
            return missing(rootView, id);
        }
        id = R.id.rv_videos;
        RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
        if (rvVideos == null) {
            return missing(rootView, id);
        }
        id = R.id.view_loading;
        ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
        if (viewLoading == null) {
            return missing(rootView, id);
        }
        // The cast requires the passed root itself to be a LinearLayout.
        return new FragmentVideosPageBinding((LinearLayout) rootView, rvVideoFilters, rvVideos, viewLoading);
    }

    /**
     * Never returns normally, because it always throws with the id's resource name. Its return
     * type only lets bind write return missing(...) so each failed branch ends for the compiler.
     */
    private static FragmentVideosPageBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
