package app.ui.adapters

import android.view.View
import com.landedor.entity.services.deposits.DepositPresentation

/**
 * A tap on a deposit card hands the deposit's id to the list's selection callback.
 */
class DepositClickListener(
    private val onClick: (Int) -> Unit,
    private val deposit: DepositPresentation,
) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick(deposit.id)
    }
}
