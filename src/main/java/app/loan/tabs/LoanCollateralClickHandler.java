/*
 * One click listener class serves three loan creation controls, chosen by the id given at
 * construction. Id 0 sends a Refresh intent to the fragment's store, and 1 shows the collateral
 * info text if the state has one. Any other id opens a currency picker listing the collateral that
 * accepts the currently selected loan currency. Every branch reads the fragment's store at click
 * time, so it acts on whatever state is current then.
 */
package app.loan.tabs;

import android.view.View;

import com.landedor.entity.LoanTextItemPresentation;
import com.landedor.entity.LoanTextsPresentation;
import com.landedor.entity.account.Currency;
import com.landedor.entity.services.loans.CollateralItem;
import com.landedor.entity.services.loans.LoanSettings;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoanCollateralClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0, 1, or any other value for the collateral picker.
     */
    public final int id;

    public final CreateLoanFragment fragment;

    public LoanCollateralClickHandler(CreateLoanFragment createLoanFragment, int id) {
        this.id = id;
        this.fragment = createLoanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<Currency> list;
        switch (this.id) {
            case 0:
                CreateLoanFragment createLoanFragment = this.fragment;
                KProperty<Object>[] kPropertyArr = CreateLoanFragment.delegates;
                createLoanFragment.getStore().accept(CreateLoanFeature.Intent2.Refresh.INSTANCE);
                return;
            case 1:
                CreateLoanFragment createLoanFragment2 = this.fragment;
                KProperty<Object>[] kPropertyArr2 = CreateLoanFragment.delegates;
                // Reads the current state synchronously; if no texts are loaded, or they hold no
                // collateral entry, the click does nothing.
                LoanTextsPresentation texts = ((CreateLoanFeature.State2) createLoanFragment2.getStore().getState()).texts;
                if (texts != null) {
                    LoanTextItemPresentation collateral = texts.getCollateral();
                    if (collateral != null) {
                        createLoanFragment2.showInfoItem(collateral);
                    }
                }
                return;
            default:
                CreateLoanFragment createLoanFragment3 = this.fragment;
                KProperty<Object>[] kPropertyArr3 = CreateLoanFragment.delegates;
                // settings and selectedLoanCurrency are both read from this one state value, so
                // the filter below uses a consistent snapshot.
                CreateLoanFeature.State2 state = (CreateLoanFeature.State2) ((StateFlow) createLoanFragment3.getStore().stateFlow()).getValue();
                LoanSettings settings = state.settings;
                // Without loaded settings the click is ignored and no picker opens.
                if (settings != null) {
                    Iterable<CollateralItem> collateral2 = settings.getCollateral();
                    if (collateral2 != null) {
                        // Only collateral usable for the selected loan currency.
                        ArrayList arrayList = new ArrayList();
                        for (CollateralItem collateralItem : collateral2) {
                            // Keeps an item only when its getLoans() contains the selected
                            // currency: with selected currency X, an item whose loans are [X, Y]
                            // is kept and one with only [Y] is dropped.
                            if (collateralItem.getLoans().contains(state.selectedLoanCurrency)) {
                                arrayList.add(collateralItem);
                            }
                        }
                        // Capacity is the filtered list's size, because arrayList is a Collection.
                        // Each kept item becomes one Currency built from its currency and name, in
                        // the same order.
                        list = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator iterator = arrayList.iterator();
                        while (iterator.hasNext()) {
                            CollateralItem collateralItem2 = (CollateralItem) iterator.next();
                            list.add(new Currency(collateralItem2.getCurrency(), collateralItem2.getName()));
                        }
                    } else {
                        // A null collateral list means no picker at all. A non-null list in which
                        // nothing matches still gives an empty, non-null list, so the picker opens
                        // with no entries.
                        list = null;
                    }
                    if (list != null) {
                        // The picker is shown in the fragment's child fragment manager, with a new
                        // TextInputDispatcher over the fragment as its third argument.
                        createLoanFragment3.getNavigator().showCurrencyPicker(createLoanFragment3.getChildFragmentManager(), list, new TextInputDispatcher(createLoanFragment3));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
