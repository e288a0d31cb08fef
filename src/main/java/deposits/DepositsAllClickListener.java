package deposits;

import android.view.View;

import app.wallet2.WalletActions;

/**
 * The deposits block's "all" button (case 25 of the shared FragmentClickListener).
 */
public final class DepositsAllClickListener implements View.OnClickListener {
  public final DepositBlockFragment target;

  public DepositsAllClickListener(DepositBlockFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    final WalletActions store = this.target.componentHolder;
    store.showCreateSheet();
  }
}
