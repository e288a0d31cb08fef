/*
 * Result listener that ignores the result value and refreshes a LoanDetailFragment.
 */
package app.view;

import com.github.terrakok.cicerone.ResultListener;

public final class OwnerResultCallback implements ResultListener {
  public final LoanDetailFragment owner;

  public OwnerResultCallback(LoanDetailFragment loanDetailFragment) {
    this.owner = loanDetailFragment;
  }

  @Override
  public final void onResult(Object obj) {
    OnDialogButtonClickListener(owner, obj);
  }

  /**
   * Sends the Load event to the store first, then calls loadLoanDetail.
   */
  private void OnDialogButtonClickListener(LoanDetailFragment loanDetailFragment, Object i) {
    loanDetailFragment.getStore().accept(DetailLoanFeature.Event.Load.INSTANCE);
    loanDetailFragment.loadLoanDetail();
  }
}
