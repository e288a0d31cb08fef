/*
 * Holds a single TextView that is the layout's root. getRoot returns the same view as the text
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView text;
    @Override
    public final View getRoot() {
        return this.text;
    }

    public SingleTextBinding(TextView text) {
        this.text = text;
    }
}
