/*
 * When the offchain checkbox changes, sets the description to the offchain or non-offchain string
 * from the WithdrawFields widget's resources, then passes the new checked state to that widget's
 * offchain listener.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.ui.binding.WithdrawBinding;
import com.landedor.global.widgets.WithdrawFields;

import landedor.com.R;

public final class OffchainCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WithdrawBinding binding;
    public final WithdrawFields withdrawFields;

    public OffchainCheckListener(WithdrawBinding withdrawBinding, WithdrawFields withdrawFields) {
        this.binding = withdrawBinding;
        this.withdrawFields = withdrawFields;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WithdrawBinding binding = this.binding;
        WithdrawFields withdrawFields = this.withdrawFields;
        binding.tvOffchainDescription.setText(withdrawFields.getResources().getString(isChecked ? R.string.offchain_description : R.string.without_offchain_description));
        // The description is updated before the listener runs, so the text already matches the new
        // state by the time the listener is called.
        withdrawFields.getOffchainCheckedListener().invoke(Boolean.valueOf(isChecked));
    }
}
