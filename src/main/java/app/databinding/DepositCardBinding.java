package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of R.layout.item_deposit: the deposit card with its name and amount line over the bonus
 * card (deposit_layout). Built by app.ui.adapters.DepositItemBinder.
 */
public final class DepositCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final BonusCardBinding bonusCard;

    @NonNull
    public final TextView nameAndAmountText;

    public DepositCardBinding(@NonNull MaterialCardView root, @NonNull BonusCardBinding bonusCard, @NonNull TextView nameAndAmountText) {
        this.root = root;
        this.bonusCard = bonusCard;
        this.nameAndAmountText = nameAndAmountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
