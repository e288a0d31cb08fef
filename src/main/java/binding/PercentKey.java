/*
 * Holds six views passed in by the caller. There is no inflate or bind here, so nothing checks
 * that the views exist or belong to one tree.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout_filter. The card root is held twice: as root and as card.
 */
public final class PercentKey implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView text;

    public PercentKey(@NonNull MaterialCardView root, @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView clearButton, @NonNull MaterialCardView card, @NonNull RelativeLayout container, @NonNull TextView text) {
        this.root = root;
        this.arrow = arrow;
        this.clearButton = clearButton;
        this.card = card;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root only; the card field is not consulted. A caller that passes different root
        // and card objects gets root here.
        return root;
    }
}
