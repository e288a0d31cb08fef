/*
 * Two TextView fields filled by the constructor in argument order. getRoot returns first, and
 * second is read straight from its field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class TextPairBinding5 implements androidx.viewbinding.ViewBinding {
    public final TextView first;
    public final TextView second;
    @Override
    public final View getRoot() {
        return this.first;
    }

    public TextPairBinding5(TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }
}
