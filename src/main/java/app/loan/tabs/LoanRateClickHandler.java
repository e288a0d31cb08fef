/*
 * Click listener for two loan creation controls, chosen by id. Id 0 opens the loan calculation
 * screen when the state holds a calculation, and any other id shows the rate info text when one is
 * present.
 */
package app.loan.tabs;

import android.view.View;

import com.landedor.entity.LoanTextItemPresentation;
import com.landedor.entity.LoanTextsPresentation;
import com.landedor.entity.services.loans.LoanCalculationDataPresentation;

import kotlin.reflect.KProperty;

public final class LoanRateClickHandler implements View.OnClickListener {

    public final int id;

    public final CreateLoanFragment fragment;

    public LoanRateClickHandler(CreateLoanFragment createLoanFragment, int id) {
        this.id = id;
        this.fragment = createLoanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CreateLoanFragment createLoanFragment = this.fragment;
                KProperty<Object>[] kPropertyArr = CreateLoanFragment.delegates;
                // With no computed loan calculation in state the click does nothing, so the screen
                // opens only once a calculation result exists.
                LoanCalculationDataPresentation loanCalculation = ((CreateLoanFeature.State2) createLoanFragment.getStore().getState()).loanCalculation;
                if (loanCalculation != null) {
                    // The listener is set before navigating, so it is already in place when the
                    // calculation screen can report back.
                    createLoanFragment.getNavigator().setResultListener(new LoanDismissCallback(createLoanFragment));
                    // State is read again here only for lang; the calculation passed on is the one
                    // checked above.
                    createLoanFragment.getNavigator().openLoanCalculation(((CreateLoanFeature.State2) createLoanFragment.getStore().getState()).lang, loanCalculation);
                    return;
                }
                return;
            default:
                CreateLoanFragment createLoanFragment2 = this.fragment;
                KProperty<Object>[] kPropertyArr2 = CreateLoanFragment.delegates;
                LoanTextsPresentation texts = ((CreateLoanFeature.State2) createLoanFragment2.getStore().getState()).texts;
                if (texts != null) {
                    // Missing texts or a missing rate entry leave the click without effect.
                    LoanTextItemPresentation rate = texts.getRate();
                    if (rate != null) {
                        createLoanFragment2.showInfoItem(rate);
                    }
                }
                return;
        }
    }
}
