/*
 * View binding whose only view is a FrameLayout, which is also the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameBinding(@NonNull FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return frame;
    }
}
