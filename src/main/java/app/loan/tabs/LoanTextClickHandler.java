/*
 * Click listener for two loan creation controls: id 0 hides the keyboard, and any other id shows
 * the total info text from the store's current state. Its only state is the id and fragment given
 * at construction.
 */
package app.loan.tabs;

import android.view.View;

import com.landedor.entity.LoanTextItemPresentation;
import com.landedor.entity.LoanTextsPresentation;

import kotlin.reflect.KProperty;

public final class LoanTextClickHandler implements View.OnClickListener {

    public final int id;

    public final CreateLoanFragment fragment;

    public LoanTextClickHandler(CreateLoanFragment createLoanFragment, int id) {
        this.id = id;
        this.fragment = createLoanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CreateLoanFragment createLoanFragment = this.fragment;
                KProperty<Object>[] kPropertyArr = CreateLoanFragment.delegates;
                // This branch touches neither the store nor the navigator, only the keyboard.
                createLoanFragment.hideKeyboard();
                return;
            default:
                CreateLoanFragment createLoanFragment2 = this.fragment;
                KProperty<Object>[] kPropertyArr2 = CreateLoanFragment.delegates;
                // Texts are read at click time; if they or their total entry are null, nothing is
                // shown.
                LoanTextsPresentation texts = ((CreateLoanFeature.State2) createLoanFragment2.getStore().getState()).texts;
                if (texts != null) {
                    LoanTextItemPresentation total = texts.getTotal();
                    if (total != null) {
                        createLoanFragment2.showInfoItem(total);
                    }
                }
                return;
        }
    }
}
