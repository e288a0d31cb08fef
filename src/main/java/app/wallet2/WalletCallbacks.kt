/*
 * Lists wallet callbacks that all return nothing; four of them take a FragmentManager, imported
 * under the alias b0_2, so the caller must have fragment access.
 */
package app.wallet2

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.enums.QrLinkData
import com.landedor.entity.stories.Story

interface WalletCallbacks {
    fun loadCards()
    fun loadAccounts()
    fun showTransfer(manager: b0_2)
    fun showSheet(manager: b0_2)
    fun reportError()
    fun refreshBalance()
    fun loadHistory()
    fun loadLimits()
    /**
     * The withdrawal is nullable, so implementations must accept a call without QR withdrawal
     * data.
     */
    fun submitWithdrawal(withdrawal: QrLinkData.Withdrawal?)
    fun submitCode(code: String)
    fun showAccounts(accounts: List<Stateful<AccountPresentation>>, manager: b0_2)
    fun openStories(stories: List<Story>, index: Int, manager: b0_2)
}
