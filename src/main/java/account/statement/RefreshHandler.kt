/*
 * A refresh on the error view sends Generate again, like the statement button; the view argument
 * is ignored.
 */
package account.statement

import android.view.View

class RefreshHandler(
    private val fragment: AccountStatementFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.store.accept(AccountStatementFeature.Action.Generate)
    }

}
