package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of R.layout.item_limit (a name/value card, e.g. one card limit); NameValueDelegates
 * inflates it and looks its views up.
 */
public final class NameValueBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView name;

    public NameValueBinding(@NonNull MaterialCardView rootView, @NonNull TextView value, @NonNull TextView name) {
        this.rootView = rootView;
        this.value = value;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
