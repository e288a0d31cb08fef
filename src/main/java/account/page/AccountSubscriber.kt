/*
 * Registers a watcher that feeds the state's account field to AccountDetailsBinder, so the detail
 * views follow that field.
 */
package account.page

import account.page.AccountPagePresenter.AccountPageState
import app.common.ui.StateHolder

internal class AccountSubscriber(private val fragment: AccountPageFragment) :
    Function1<StateHolder<AccountPageState>.FieldWatcher, Unit> {

    override fun invoke(w: StateHolder<AccountPageState>.FieldWatcher) {
        w.watchField(AccountReference, AccountDetailsBinder(fragment))
    }
}
