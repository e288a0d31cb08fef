/*
 * Holds the views of an error-state layout: a LinearLayout root, a retry button, an error widget,
 * and a list inside its own LinearLayout container, all supplied by the caller.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.SmallErrorState;

import androidx.viewbinding.ViewBinding;

public final class ErrorStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton retryButton;
    @NonNull
    public final SmallErrorState errorState;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerList;


    /**
     * The two LinearLayout parameters share a type, so swapping them still compiles; the first
     * becomes the root that getRoot returns and the second the list container.
     */
    public ErrorStateBinding(@NonNull LinearLayout linearLayout,
                              @NonNull MaterialButton materialButton,
                              @NonNull SmallErrorState smallErrorState,
                              @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.retryButton = materialButton;
        this.errorState = smallErrorState;
        this.listContainer = linearLayout2;
        this.recyclerList = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
