/*
 * Selects the account detail field from page state, which is null when no account is present.
 */
package account.page

import account.page.AccountPagePresenter.AccountPageState
import com.landedor.entity.account.AccountDetailPresentation

object AccountReference : (AccountPageState) -> AccountDetailPresentation? {

    override fun invoke(state: AccountPageState): AccountDetailPresentation? = state.account
}
