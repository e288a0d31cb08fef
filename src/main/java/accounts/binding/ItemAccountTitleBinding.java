/*
 * Wraps a header row whose whole layout is a single TextView, so no child lookup is needed and
 * inflate builds the binding directly.
 */
package accounts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import landedor.com.R;

/**
 * A group header of the account picker; the single TextView is the root.
 */
public final class ItemAccountTitleBinding implements ViewBinding {
    @NonNull
    public final TextView text;

    public ItemAccountTitleBinding(@NonNull TextView text) {
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return text;
    }

    @NonNull
    public static ItemAccountTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_account_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no bind step: the inflated root itself is cast to TextView, so a layout whose
        // root is another view type fails here with ClassCastException.
        return new ItemAccountTitleBinding((TextView) root);
    }
}
