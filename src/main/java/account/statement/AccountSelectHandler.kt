/*
 * Turns a tapped period item into a SelectPeriod action on the fragment's store; the periods list
 * gets it through ItemBinderFactory.
 */
package account.statement

import export.Period2

class AccountSelectHandler(
    private val fragment: AccountStatementFragment
) : (Period2) -> Unit {
    override fun invoke(period: Period2) {
        fragment.store.accept(AccountStatementFeature.Action.SelectPeriod(period))
    }

}
