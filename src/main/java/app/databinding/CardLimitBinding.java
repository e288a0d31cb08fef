/*
 * Holds a MaterialCardView root with a button, a linear progress indicator and three TextViews.
 * The constructor stores them without checks, and getRoot returns the card with its own type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for item_card_limit.xml: btnChange, progress, tvCurrentLimitValue, tvMaxLimitValue,
 * tvTitle. The views are looked up by app.ui.adapters.CardLimitBindingInflater.
 */
public final class CardLimitBinding implements ViewBinding {
    /**
     * Private, so the card is reached only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final MaterialButton btnChange;
    @NonNull
    public final LinearProgressIndicator progress;
    @NonNull
    public final TextView tvCurrentLimitValue;
    @NonNull
    public final TextView tvMaxLimitValue;
    @NonNull
    public final TextView tvTitle;

    public CardLimitBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnChange, @NonNull LinearProgressIndicator progress, @NonNull TextView tvCurrentLimitValue, @NonNull TextView tvMaxLimitValue, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.progress = progress;
        this.tvCurrentLimitValue = tvCurrentLimitValue;
        this.tvMaxLimitValue = tvMaxLimitValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
