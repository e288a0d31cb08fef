/*
 * Holds a MaterialCardView root with a button, a RecyclerView and a title TextView. The
 * constructor stores them with no checks, and getRoot returns the card with its own type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of R.layout.item_help_center_category (built by CategoryBinder): the category's title,
 * its articles list and the "see all" button.
 */
public final class CategoryCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton moreButton;

    /**
     * Stored as it was built; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    public CategoryCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton moreButton, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
