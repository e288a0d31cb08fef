/*
 * Wraps the item_currency_selectable layout so callers reach its icon, name text and check icon as
 * typed fields. Either inflate overload creates the layout and hands its root to bind, and bind
 * can also wrap a view that is already inflated. bind finds each child by id and is the only
 * caller of the private constructor, so every instance holds all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import landedor.com.R;

/**
 * One selectable currency row: icon, code and the check mark of the selected one.
 */
public final class CurrencyHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView checkIcon;

    private CurrencyHolder(@NonNull LinearLayout rootView, @NonNull ShapeableImageView icon, @NonNull TextView nameText, @NonNull ImageView checkIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
        this.checkIcon = checkIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencyHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent without adding the view. The attaching happens just below, so when attachToParent
        // is true the parent must not be null.
        View root = inflater.inflate(R.layout.item_currency_selectable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyHolder bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's id,
        // so the first absent view, in lookup order, decides the message.
        missingId: {
            id = R.id.icon;
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new CurrencyHolder((LinearLayout) rootView, icon, nameText, checkIcon);
        }
        // For example, when name_text is absent this yields the full resource name of name_text
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
