/*
 * Result listener that sends a ClearError intent to the loan fragment's store on any result and
 * ignores the result object itself. LoanRateClickHandler registers it just before opening the loan
 * calculation screen.
 */
package app.loan.tabs;

import kotlin.reflect.KProperty;

import navigation.ResultListener;

public final class LoanDismissCallback implements ResultListener {

    public final CreateLoanFragment fragment;

    public LoanDismissCallback(CreateLoanFragment createLoanFragment) {
        this.fragment = createLoanFragment;
    }

    @Override // navigation.ResultListener
    public final void onResult(Object obj) {
        CreateLoanFragment createLoanFragment = this.fragment;
        KProperty<Object>[] kPropertyArr = CreateLoanFragment.delegates;
        createLoanFragment.getStore().accept(CreateLoanFeature.Intent2.ClearError.INSTANCE);
    }
}
