/*
 * Forwards each toggle of a compound button to the owning RepayLoanFragment's store as a
 * FullRepayToggled action carrying the new checked value.
 */
package app.filter;

import android.widget.CompoundButton;

public final class PriceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RepayLoanFragment owner;

    public PriceCheckedListener(RepayLoanFragment repayLoanFragment) {
        this.owner = repayLoanFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RepayLoanFragment repayLoanFragment = this.owner;
        RepayLoanFragment.Companion companion = RepayLoanFragment.Companion;
        // The button argument is ignored; only the boolean reaches the store.
        repayLoanFragment.getStore().dispatch(new RepayLoanViewModel.RepayLoanAction.FullRepayToggled(isChecked));
    }
}
