/*
 * Click listener shared by three loan creation controls, picked by id. Id 0 asks the store to
 * recalculate the loan, and 1 shows the loan info text when present. Any other id opens a currency
 * picker built from every loan in the loaded settings. Unlike the collateral picker, this one
 * opens only when the resulting list is non-empty.
 */
package app.loan.tabs;

import android.view.View;

import com.landedor.entity.LoanTextItemPresentation;
import com.landedor.entity.LoanTextsPresentation;
import com.landedor.entity.account.Currency;
import com.landedor.entity.services.loans.Loan;
import com.landedor.entity.services.loans.LoanSettings;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.List;

public final class LoanCurrencyClickHandler implements View.OnClickListener {

    public final int id;

    public final CreateLoanFragment fragment;

    public LoanCurrencyClickHandler(CreateLoanFragment createLoanFragment, int id) {
        this.id = id;
        this.fragment = createLoanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        // Stays null unless the settings carry a loan list.
        List list = null;
        switch (id) {
            case 0:
                CreateLoanFragment createLoanFragment = this.fragment;
                KProperty<Object>[] kPropertyArr = CreateLoanFragment.delegates;
                // Reads nothing from state first, so this recalculation request is sent even
                // before settings have loaded.
                createLoanFragment.getStore().accept(new CreateLoanFeature.Intent2.CalculateLoan(null, null, 3));
                return;
            case 1:
                CreateLoanFragment createLoanFragment2 = this.fragment;
                KProperty<Object>[] kPropertyArr2 = CreateLoanFragment.delegates;
                // Texts are read at click time; if they are missing, or hold no loan entry,
                // nothing is shown.
                LoanTextsPresentation texts = ((CreateLoanFeature.State2) createLoanFragment2.getStore().getState()).texts;
                if (texts != null) {
                    LoanTextItemPresentation loan = texts.getLoan();
                    if (loan != null) {
                        createLoanFragment2.showInfoItem(loan);
                    }
                }
                return;
            default:
                CreateLoanFragment createLoanFragment3 = this.fragment;
                KProperty<Object>[] kPropertyArr3 = CreateLoanFragment.delegates;
                LoanSettings settings = ((CreateLoanFeature.State2) ((StateFlow) createLoanFragment3.getStore().stateFlow()).getValue()).settings;
                if (settings != null) {
                    Iterable<Loan> loan2 = settings.getLoan();
                    if (loan2 != null) {
                        // One Currency per Loan, from its currency and name, in iteration order.
                        // Capacity is the collection size, or 10 when loan2 is not a Collection.
                        ArrayList currencies = new ArrayList(CollectionsKt.collectionSizeOrDefault(loan2, 10));
                        for (Loan loan3 : loan2) {
                            currencies.add(new Currency(loan3.getCurrency(), loan3.getName()));
                        }
                        list = currencies;
                    }
                    // A missing loan list becomes the Kotlin empty list, so the emptiness check
                    // below covers both null and empty.
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    // Both a null and an empty loan list end here without a picker; settings
                    // holding two loans give a picker with two entries.
                    if (!list.isEmpty()) {
                        // The third argument is a LoanAmountInputHandler over the fragment,
                        // whereas the collateral picker passes a TextInputDispatcher.
                        createLoanFragment3.getNavigator().showCurrencyPicker(createLoanFragment3.getChildFragmentManager(), list, new LoanAmountInputHandler(createLoanFragment3));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
