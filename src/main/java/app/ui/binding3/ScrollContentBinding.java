/*
 * Holds an image with title and subtitle texts inside a NestedScrollView, which also serves as the
 * root returned by getRoot; the constructor only stores the four views it is given.
 */
package app.ui.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {

    public final NestedScrollView scrollView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    /**
     * Nothing is checked here, so scrollView must be non-null for getRoot to return a usable root.
     */
    public ScrollContentBinding(
            NestedScrollView scrollView,
            AppCompatImageView imageView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView
    ) {
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }
}
