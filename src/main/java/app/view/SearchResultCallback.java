package app.view;

/**
 * Passes the result on only when it is a String, otherwise null. It then requests another search
 * with a fresh callback of this same type.
 */
public final class SearchResultCallback implements j7.k_2 {
  public final LoanDetailFragment owner;

  public SearchResultCallback(LoanDetailFragment loanDetailFragment) {
    this.owner = loanDetailFragment;
  }

  @Override
  public final void a(Object obj) {
    WalletHost(owner, obj);
  }

  private void WalletHost(LoanDetailFragment loanDetailFragment, Object i) {
    sy.h_2<Object>[] delegatedProperties = LoanDetailFragment.$$delegatedProperties;
    loanDetailFragment.submitRepayment(i instanceof String ? (String) i : null);
    loanDetailFragment.getPresenter().requestSearch("2", new SearchResultCallback(loanDetailFragment));
  }
}
