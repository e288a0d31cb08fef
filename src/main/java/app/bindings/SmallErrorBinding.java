/*
 * Holds the views of a layout whose root is a RelativeLayout containing an error-state widget, a
 * progress bar and a RecyclerView, so callers reach each child through a field instead of looking
 * it up.
 */
package app.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landedor.global.widgets.SmallErrorState;

public final class SmallErrorBinding implements androidx.viewbinding.ViewBinding {
    public final SmallErrorState errorState;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout root;

    /**
     * Each view is stored as given with no null check, so the caller must pass views that are
     * already inflated.
     */
    public SmallErrorBinding(RelativeLayout relativeLayout, SmallErrorState smallErrorState, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = relativeLayout;
        this.errorState = smallErrorState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
