package app.accountdetail

import account.detail.DetailAccountFragment
import account.page.AccountPageDependencies
import di.Component2

/**
 * Shows the transfer screen and also serves as a PageContract.
 */
interface AccountSelectionView : Component2, AccountPageDependencies, DetailAccountComponent {

    fun showTransfer(fragment: DetailAccountFragment)

    // The account actions under the balance card; each opens its flow for the selected account.
    fun showDeposit(fragment: DetailAccountFragment)

    fun showExchange(fragment: DetailAccountFragment)

    fun showWithdraw(fragment: DetailAccountFragment)

}
