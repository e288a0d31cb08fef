/*
 * View binding for a scrolling screen with a refresh button, a scroll view and a back button.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ScrollBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final ViewGroup container;

    /**
     * Typed as View even though the constructor only accepts a MaterialButton here.
     */
    @NonNull
    public final View btnRefresh;
    @NonNull
    public final ViewGroup scrollView;
    @NonNull
    public final ImageView ibBack;

    /**
     * The only constructor sets kind 0, and its container and scrollView are both
     * NestedScrollView. The label argument is not stored.
     */
    public ScrollBinding(@NonNull NestedScrollView container, @NonNull MaterialButton button, @NonNull NestedScrollView scrollView, @NonNull ImageButton icon, @NonNull TextView label) {
        this.kind = 0;
        this.container = container;
        this.btnRefresh = button;
        this.scrollView = scrollView;
        this.ibBack = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With kind 0 from the constructor, the container is cast back to the NestedScrollView it
        // was built from.
        switch (this.kind) {
            case 0: {
                return (NestedScrollView) this.container;
            }
            default: {
                return (LinearLayout) this.container;
            }
        }
    }
}
