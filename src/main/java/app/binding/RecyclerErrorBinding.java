/*
 * Bundles a list screen's views into public final fields: a root LinearLayout, a RecyclerView, an
 * ErrorState and a toolbar. It has no loading view, unlike FullScreenBinding; getRoot returns the
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;

import androidx.viewbinding.ViewBinding;

public final class RecyclerErrorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ErrorState errorState;
    public final MaterialToolbar toolbar;
    
    public RecyclerErrorBinding(LinearLayout rootView, RecyclerView recyclerView, ErrorState errorState, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.errorState = errorState;
        this.toolbar = toolbar;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
