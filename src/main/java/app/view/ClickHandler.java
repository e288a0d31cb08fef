/*
 * Click listener for a LoanDetailFragment whose action is chosen by the kind given at
 * construction.
 */
package app.view;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
  public final int kind;

  public final LoanDetailFragment owner;

  public ClickHandler(LoanDetailFragment loanDetailFragment, int i) {
    this.kind = i;
    this.owner = loanDetailFragment;
  }

  @Override
  public final void onClick(View view) {
    // kind 0 reloads the loan detail and then calls submitRepayment with null; any other value,
    // negative included, calls the presenter's onActionClicked.
    switch (kind) {
        case 0: {
            LoanDetailFragment loanDetailFragment = owner;
            sy.h_2<Object>[] delegatedProperties = LoanDetailFragment.$$delegatedProperties;
            loanDetailFragment.loadLoanDetail();
            loanDetailFragment.submitRepayment(null);
            break;
        }
        default: {
            LoanDetailFragment loanDetailFragment = owner;
            sy.h_2<Object>[] delegatedProperties = LoanDetailFragment.$$delegatedProperties;
            loanDetailFragment.getPresenter().onActionClicked();
            break;
        }
    }
  }
}
