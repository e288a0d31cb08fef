/*
 * Gives typed access to the item_jet_property row: an ImageView found under the id iv and two
 * TextViews under tv_title and tv_value. inflate creates the layout and passes its root to bind.
 * The constructor is public as well, so code that already holds the three views can build the
 * binding without lookups.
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
import landedor.com.R;

/**
 * Binding for layout/item_jet_property.xml.
 */
public final class JetPropertyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    public JetPropertyBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JetPropertyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JetPropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_jet_property, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static JetPropertyBinding bind(@NonNull View rootView) {
        int id;
        // The field icon is looked up under R.id.iv. id keeps the last searched id, so the
        // exception names the view whose lookup broke out.
        missingId: {
            id = R.id.iv;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new JetPropertyBinding((LinearLayout) rootView, icon, title, value);
        }
        // For example, when tv_value is absent, the message ends with the tv_value resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
