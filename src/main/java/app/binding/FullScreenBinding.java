/*
 * Bundles a screen layout's views into public final fields, each stored as passed: a root
 * LinearLayout, a list, an error state, a toolbar and a full-screen loading view. getRoot supplies
 * the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.FullScreenLoading;

import androidx.viewbinding.ViewBinding;

public final class FullScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ErrorState errorState;
    public final MaterialToolbar toolbar;
    public final FullScreenLoading loadingView;
    
    /**
     * Each field is assigned as given with no null check, so a null argument stays null in the
     * binding.
     */
    public FullScreenBinding(LinearLayout rootView, RecyclerView recyclerView, ErrorState errorState, MaterialToolbar toolbar, FullScreenLoading loadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.errorState = errorState;
        this.toolbar = toolbar;
        this.loadingView = loadingView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
