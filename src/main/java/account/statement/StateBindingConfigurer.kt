/*
 * Registers two field watches on each render: selectedAccount rebinds the header through
 * AccountHeaderBinder, and selectedRange rebinds the period label through DateRangeLabelBinder.
 */
package account.statement

import app.common.ui.StateHolder

class StateBindingConfigurer(private val fragment: AccountStatementFragment) : (StateHolder<AccountStatementFeature.State>.FieldWatcher) -> Unit {
    override fun invoke(param: StateHolder<AccountStatementFeature.State>.FieldWatcher) {
        param.watchField(SelectedAccountAccessor, AccountHeaderBinder(fragment))
        param.watchField(SelectedRangeAccessor, DateRangeLabelBinder(fragment))
    }
}
