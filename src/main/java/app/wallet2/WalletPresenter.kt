/*
 * Turns each wallet action or callback into a request built by the AccountPresenter and hands it
 * to the DelegatingRequester, keeping no state of its own. Seventeen methods pass the result to
 * dispatchRequest and two use navigateTo. The four that take a FragmentManager bypass the
 * requester and let the AccountPresenter show UI with that manager directly.
 */
package app.wallet2

import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import app.storage.DelegatingRequester
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.enums.QrLinkData
import com.landedor.entity.stories.Story
import feature.model.SaveMode

/**
 * Listing WalletCallbacks again is redundant, since WalletActions already extends it.
 */
class WalletPresenter(
    @JvmField val resultSink: DelegatingRequester,
    @JvmField val walletRepo: AccountPresenter
) : WalletActions, WalletCallbacks {

    /**
     * The same reference as resultSink, so action and callback methods reach one requester; both
     * are val, so they cannot drift apart.
     */
    @JvmField
    val actionSink: DelegatingRequester = resultSink

    /**
     * The same reference as walletRepo, so both method groups build requests from one
     * AccountPresenter.
     */
    @JvmField
    val actionRepo: AccountPresenter = walletRepo

    // Wallet actions
    override fun showCreateSheet() {
        actionSink.dispatchRequest(actionRepo.loadFees())
    }

    override fun loadSettings() {
        actionSink.dispatchRequest(actionRepo.observeAccounts())
    }

    override fun loadProfile() {
        actionSink.dispatchRequest(actionRepo.loadHelp())
    }

    override fun selectTab(index: Int) {
        // The index is passed on unchanged with no range check here, so bounds handling is up to
        // loadItemAt.
        actionSink.dispatchRequest(actionRepo.loadItemAt(index))
    }

    override fun createWallet() {
        // SaveMode.CREATE is fixed, so this path only ever requests the create variant of
        // observeByCurrency.
        actionSink.dispatchRequest(actionRepo.observeByCurrency(SaveMode.CREATE))
    }

    override fun applyFilter(ids: List<Int>, index: Int) {
        // Both the id list and the index go through as given; an empty list is not filtered out
        // here.
        actionSink.dispatchRequest(actionRepo.loadPageFor(ids, index))
    }

    override fun resetState() {
        actionSink.dispatchRequest(actionRepo.observeBalance())
    }

    override fun openLoanScreen() {
        actionSink.dispatchRequest(actionRepo.loadLoans())
    }

    override fun openProfile() {
        actionSink.dispatchRequest(actionRepo.loadProfileFlow())
    }

    override fun submitNewAccountSearch() {
        actionSink.dispatchRequest(actionRepo.loadOpenProduct())
    }

    // Ordering a card (the order host shows the offer or the order's status).
    override fun openOrderCard() {
        actionSink.dispatchRequest(actionRepo.loadDetails())
    }

    // Wallet callbacks
    override fun loadCards() {
        // Always passes a null query, so every call makes the same request.
        resultSink.dispatchRequest(walletRepo.loadByQuery(null))
    }

    override fun loadAccounts() {
        resultSink.dispatchRequest(walletRepo.loadAvailable())
    }

    override fun showTransfer(manager: b0_2) {
        walletRepo.showFilters(manager)
    }

    override fun showSheet(manager: b0_2) {
        // The arguments true and 2 are fixed, so every call asks showToolbar for the same variant.
        walletRepo.showToolbar(true, 2, manager)
    }

    /**
     * Opens the screen inside this flow (the requester's own navigateTo) rather than through
     * dispatchRequest on the parent, unlike most methods here.
     */
    override fun reportError() {
        resultSink.navigateTo(walletRepo.loadStatements())
    }

    override fun refreshBalance() {
        resultSink.dispatchRequest(walletRepo.loadByIban(null))
    }

    override fun loadHistory() {
        // Always requests page 0; no caller can pick a later page through this method.
        resultSink.dispatchRequest(walletRepo.loadPage(0))
    }

    override fun loadLimits() {
        resultSink.dispatchRequest(walletRepo.loadCurrencies())
    }

    override fun submitWithdrawal(withdrawal: QrLinkData.Withdrawal?) {
        // The withdrawal is forwarded as a named argument, null included, without any check.
        resultSink.dispatchRequest(walletRepo.loadQrLink(withdrawal = withdrawal))
    }

    override fun submitCode(code: String) {
        // Also opens inside this flow, the same as reportError.
        resultSink.navigateTo(walletRepo.loadByName(code))
    }

    override fun showAccounts(accounts: List<Stateful<AccountPresentation>>, manager: b0_2) {
        // The false flag is fixed for every call; the accounts list is passed through unchanged.
        walletRepo.showAccounts(accounts, false, manager)
    }

    override fun openStories(stories: List<Story>, index: Int, manager: b0_2) {
        walletRepo.showStories(stories, index, manager)
    }
}
