/*
 * Writes a fixed amount into the settings binding's account input as text formatted by
 * CommonUtils.formatPlain, with binding and value captured at construction so the write can be
 * posted to run later.
 */
package app.filter;

import app.loan.binding.SettingsBinding;
import app.ui.CommonUtils;

public final class PriceLabelUpdater implements Runnable {
    public final SettingsBinding binding;
    public final double value;

    public PriceLabelUpdater(SettingsBinding settingsBinding, double d) {
        this.binding = settingsBinding;
        this.value = d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsBinding settingsBinding = this.binding;
        double value = this.value;
        RepayLoanFragment.Companion companion = RepayLoanFragment.Companion;
        settingsBinding.accountInput.setText(CommonUtils.INSTANCE.formatPlain(value));
    }
}
