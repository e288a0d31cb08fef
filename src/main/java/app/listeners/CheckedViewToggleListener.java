/*
 * When the checked state changes, shows every view in the list if the box is checked and hides it
 * if not, then asks the WithdrawFields widget to validate again.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.landedor.global.widgets.WithdrawFields;

import java.util.List;

public final class CheckedViewToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final List secondaryViews;
    public final WithdrawFields withdrawFields;

    public CheckedViewToggleListener(List list, WithdrawFields withdrawFields) {
        this.secondaryViews = list;
        this.withdrawFields = withdrawFields;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Iterable<View> iterable = this.secondaryViews;
        WithdrawFields withdrawFields = this.withdrawFields;
        // A null list skips the loop, but validate still runs.
        if (iterable != null) {
            for (View view : iterable) {
                // 0 is View.VISIBLE and 8 is View.GONE, so hidden views also give up their layout
                // space.
                view.setVisibility(isChecked ? 0 : 8);
            }
        }
        withdrawFields.validate();
    }
}
