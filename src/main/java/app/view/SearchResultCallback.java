package app.view;

import com.github.terrakok.cicerone.ResultListener;

/**
 * Passes the result on only when it is a String, otherwise null. It then listens for the next
 * result with a fresh callback of this same type (a Cicerone result listener fires once).
 */
public final class SearchResultCallback implements ResultListener {
  public final LoanDetailFragment owner;

  public SearchResultCallback(LoanDetailFragment loanDetailFragment) {
    this.owner = loanDetailFragment;
  }

  @Override
  public final void onResult(Object obj) {
    WalletHost(owner, obj);
  }

  private void WalletHost(LoanDetailFragment loanDetailFragment, Object i) {
    loanDetailFragment.submitRepayment(i instanceof String ? (String) i : null);
    loanDetailFragment.getPresenter().showLtvHistory("2", new SearchResultCallback(loanDetailFragment));
  }
}
