/*
 * View binding for a banner card with a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the FrameLayout passed as frame. Of the other child views, only root is kept.
     */
    @NonNull
    public final FrameLayout flCloseBanner;

    public ButtonCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button, @NonNull FrameLayout frame, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = root;
        this.flCloseBanner = frame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
