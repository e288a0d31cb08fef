package app.view;

/**
 * Ignores the delivered value. It sends a Load event to the store first, then reloads the loan
 * detail.
 */
public final class OwnerResultCallback implements j7.k_2 {
  public final LoanDetailFragment owner;

  public OwnerResultCallback(LoanDetailFragment loanDetailFragment) {
    this.owner = loanDetailFragment;
  }

  @Override
  public final void a(Object obj) {
    OnDialogButtonClickListener(owner, obj);
  }

  private void OnDialogButtonClickListener(LoanDetailFragment loanDetailFragment, Object i) {
    sy.h_2<Object>[] delegatedProperties = LoanDetailFragment.$$delegatedProperties;
    loanDetailFragment.getStore().accept(DetailLoanFeature.Event.Load.INSTANCE);
    loanDetailFragment.loadLoanDetail();
  }
}
