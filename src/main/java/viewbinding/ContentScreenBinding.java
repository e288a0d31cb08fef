/*
 * Holds the views of a screen laid out as a ConstraintLayout root with a toolbar, a frame
 * container, a list and error and full-screen loading widgets, so callers reach them as typed
 * fields; getRoot exposes the root for the ViewBinding contract.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;

public final class ContentScreenBinding implements ViewBinding {
    public final FrameLayout frameContainer;
    public final ErrorState errorState;
    public final FullScreenLoading loadingView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order, so callers must pass the recycler before the error
     * view and the toolbar before the loader.
     */
    public ContentScreenBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, RecyclerView recyclerView2, ErrorState errorState2, Toolbar toolbar2, FullScreenLoading fullScreenLoading) {
        this.rootView = constraintLayout;
        this.frameContainer = frameLayout;
        this.recyclerView = recyclerView2;
        this.errorState = errorState2;
        this.toolbar = toolbar2;
        this.loadingView = fullScreenLoading;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
