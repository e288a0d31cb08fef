/*
 * Pairs a NestedScrollView, which getRoot returns, with a LinearLayout container. The constructor
 * takes the scroll view first and the container second.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class ScrollBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final NestedScrollView scrollView;
    @Override
    public final View getRoot() {
        return this.scrollView;
    }

    public ScrollBinding(NestedScrollView scrollView, LinearLayout container) {
        this.scrollView = scrollView;
        this.container = container;
    }
}
