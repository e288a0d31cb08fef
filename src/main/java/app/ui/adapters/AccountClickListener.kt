/*
 * Click handler for an account row: it ignores the clicked view and passes the captured
 * presentation's accountId to the callback.
 */
package app.ui.adapters

import android.view.View
import com.landedor.entity.account.AccountPresentation

class AccountClickListener(
    private val onAccountClick: (String) -> Unit,
    private val itemPresentation: AccountPresentation,
) : Function1<View, Unit> {
    override fun invoke(
        view: View,
    ) {
        onAccountClick(itemPresentation.accountId)
    }
}
