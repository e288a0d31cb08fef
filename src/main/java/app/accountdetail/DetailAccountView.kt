/*
 * Contract for a component that displays the account statement fragment.
 */
package app.accountdetail

import account.statement.AccountStatementFragment
import di.Component2

interface DetailAccountView : Component2 {

    fun showAccountDetails(fragment: AccountStatementFragment)

}
