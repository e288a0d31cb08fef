/*
 * Holds two TextView references. getRoot returns the first, so the second can be reached only
 * through its own field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    public final TextView first;
    public final TextView second;
    @Override
    public final View getRoot() {
        return this.first;
    }

    public TextPairBinding(TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }
}
