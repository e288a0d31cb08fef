package app.loan.collateral;

import android.view.View;

/**
 * The add-collateral screen's toolbar back (DispatchClickListener's kind 2, moved here).
 */
public final class AddCollateralBackClickListener implements View.OnClickListener {
    public final AddCollateralAmountFragment fragment;

    public AddCollateralBackClickListener(AddCollateralAmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                AddCollateralAmountFragment addCollateralAmountFragment = this.fragment;
                addCollateralAmountFragment.hideKeyboard();
    }
}
