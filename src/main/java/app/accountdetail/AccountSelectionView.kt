package app.accountdetail

import account.detail.DetailAccountFragment
import account.page.PageContract
import di.Component2

/**
 * Shows the transfer screen and also serves as a PageContract.
 */
interface AccountSelectionView : Component2, PageContract {

    fun showTransfer(fragment: DetailAccountFragment)

}
