package app.loan.collateral;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.CommonUtils;
import app.ui.FormatDecimalExtKt;

import com.landedor.entity.services.loans.LtvCalculation;

import landedor.com.R;

import loan.detail.view.LoanDetailView;

/**
 * The add-collateral screen's Continue (ClickRouter's kind 4, moved here): asks to confirm the
 * amount and the new LTV; the confirmation's button repays through ContinueActionDispatcher.
 */
public final class AddCollateralContinueClickListener implements View.OnClickListener {
    public final AddCollateralAmountFragment addCollateralFragment;

    public AddCollateralContinueClickListener(AddCollateralAmountFragment fragment) {
        this.addCollateralFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                // The whole step runs inside the try, including the state reads and amount
                // formatting. Any Throwable is reported instead of escaping the click
                // handler.
                try {
                    LoanDetailView loanNavigator = addCollateralFragment.navigator;
                    FragmentManager childFragmentManager = addCollateralFragment.getChildFragmentManager();
                    LtvCalculation ltv = addCollateralFragment.getStore().getState().getLtv();
                    String amountWithCurrency = addCollateralFragment.getString(R.string.space_values_not_translatable, FormatDecimalExtKt.formatDecimal(CommonUtils.INSTANCE, addCollateralFragment.getStore().getState().getAmount(), 0, 0, 3), addCollateralFragment.getCurrency());
                    loanNavigator.showLtvCalculation(childFragmentManager, amountWithCurrency, ltv, new ContinueActionDispatcher(addCollateralFragment));
                } catch (Throwable th) {
                    // Any failure while opening the confirmation is reported as a generic error.
                    addCollateralFragment.handleEvent(new AddCollateralAmountContract.Event.ShowMessage(addCollateralFragment.getString(R.string.unknown_error)));
                }
    }
}
