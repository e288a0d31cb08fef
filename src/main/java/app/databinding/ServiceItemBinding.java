package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of item_service: a service tile with its icon and title. ServiceItemInflater looks the
 * views up itself.
 */
public final class ServiceItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView titleText;

    public ServiceItemBinding(@NonNull MaterialCardView root, @NonNull AppCompatImageView icon, @NonNull TextView titleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
