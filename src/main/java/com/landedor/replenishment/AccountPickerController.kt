package com.landedor.replenishment

import androidx.fragment.app.FragmentManager
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation

/**
 * What the top-up screens ask of the flow that hosts them.
 */
interface AccountPickerController {
    fun close()

    fun onGarnoTraClicked()

    fun onArticleClicked()

    fun onCopyToClipboardClick(address: String)

    fun onChangeDefaultDepositAddressClick(accountId: String)

    fun onPurchaseFromCardClick(currency: String, accountId: String)

    fun onShowCryptoAddressQrClick(address: String, warningMessage: String?)

    /**
     * Opens the account picker over the top-up screen; the picked account comes back to the
     * screen as its AccountListener.
     */
    fun show(fragmentManager: FragmentManager, accounts: List<Stateful<AccountPresentation>>)

    /**
     * Opens the verification the selected account's top-up needs (the level it asked for).
     */
    fun onVerificationClick(level: Int)
}
