/*
 * View binding for a card item made of an icon and a title inside a LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;
    /**
     * The title is the single text view, and getRoot returns the LinearLayout that holds it.
     */
    @NonNull
    public final TextView title;

    public ItemCardBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon, @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
