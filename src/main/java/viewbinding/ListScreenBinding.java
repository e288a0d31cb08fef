/*
 * Typed holder for a list screen's views: a ConstraintLayout root containing a RecyclerView plus
 * error and full-screen loading widgets, with the root returned by getRoot.
 */
package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ErrorState errorState;
    public final FullScreenLoading loadingView;
    public final RecyclerView recyclerView;

    /**
     * Stores the passed views as they are; nothing is looked up or checked here.
     */
    public ListScreenBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView2, ErrorState errorState2, FullScreenLoading fullScreenLoading) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView2;
        this.errorState = errorState2;
        this.loadingView = fullScreenLoading;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
