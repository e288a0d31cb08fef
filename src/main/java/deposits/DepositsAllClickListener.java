package deposits;

import android.view.View;

/**
 * The deposits block's "all" button (case 25 of the shared ClickActionListener): reloads the block.
 */
public final class DepositsAllClickListener implements View.OnClickListener {
  public final DepositBlockFragment target;

  public DepositsAllClickListener(DepositBlockFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    this.target.getStore().accept(DepositsBlockFeature.Action.Load.INSTANCE);
  }
}
