/*
 * Click listener for two loan creation controls: id 0 leaves the screen through the fragment's
 * navigator, and any other id shows the time info text if the current state holds one.
 */
package app.loan.tabs;

import android.view.View;

import com.landedor.entity.LoanTextItemPresentation;
import com.landedor.entity.LoanTextsPresentation;

import kotlin.reflect.KProperty;

public final class LoanTimeClickHandler implements View.OnClickListener {

    public final int id;

    public final CreateLoanFragment fragment;

    public LoanTimeClickHandler(CreateLoanFragment createLoanFragment, int id) {
        this.id = id;
        this.fragment = createLoanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CreateLoanFragment createLoanFragment = this.fragment;
                KProperty<Object>[] kPropertyArr = CreateLoanFragment.delegates;
                // Exits through the navigator without sending any intent to the store first.
                createLoanFragment.getNavigator().exit();
                return;
            default:
                CreateLoanFragment createLoanFragment2 = this.fragment;
                KProperty<Object>[] kPropertyArr2 = CreateLoanFragment.delegates;
                // Absent texts or an absent time entry mean nothing is shown.
                LoanTextsPresentation texts = ((CreateLoanFeature.State2) createLoanFragment2.getStore().getState()).texts;
                if (texts != null) {
                    LoanTextItemPresentation time = texts.getTime();
                    if (time != null) {
                        createLoanFragment2.showInfoItem(time);
                    }
                }
                return;
        }
    }
}
