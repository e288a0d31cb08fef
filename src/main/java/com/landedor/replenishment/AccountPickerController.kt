package com.landedor.replenishment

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
}
