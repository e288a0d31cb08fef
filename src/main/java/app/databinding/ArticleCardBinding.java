/*
 * Holds a MaterialCardView root and two TextViews. The constructor only stores them, and getRoot
 * returns the card with its own type.
 */
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of R.layout.item_article (built by HelpCenterDelegates.articleDelegate): an article's
 * preview and title.
 */
public final class ArticleCardBinding implements ViewBinding {
    /**
     * Private, so the card is reached only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView preview;

    @NonNull
    public final TextView title;

    /**
     * preview and title are both TextView, so a swap compiles and shows each text in the other's
     * place.
     */
    public ArticleCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView preview, @NonNull TextView title) {
        this.rootView = rootView;
        this.preview = preview;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
