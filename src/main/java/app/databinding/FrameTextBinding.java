/*
 * Pairs a FrameLayout, which getRoot returns, with a TextView. The constructor takes the frame
 * first and the text second.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frame;
    public final TextView text;
    @Override
    public final View getRoot() {
        return this.frame;
    }

    public FrameTextBinding(FrameLayout frame, TextView text) {
        this.frame = frame;
        this.text = text;
    }
}
