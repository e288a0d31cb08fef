package deposits

import android.view.View

/**
 * The deposits block's error tap: reloads the block (case 25 of the shared ClickActionListener).
 */
class DepositsRetryClickListener(private val target: DepositBlockFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.store.accept(DepositsBlockFeature.Action.Load)
    }
}
