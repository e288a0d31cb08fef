/*
 * Component contract supplying a ResourceProvider, ErrorHandler, CyneRaApi and
 * PurchaseOrderContract, plus a referral key that callers must treat as possibly null.
 */
package app.transfer

import app.api.CyneRaApi
import app.dialog.ErrorHandler
import app.purchase.order.PurchaseOrderContract
import app.storage.ResourceProvider
import di.Component

interface WithdrawalScreenContract : Component {
    fun getRouter(): ResourceProvider
    fun getNavigator(): ErrorHandler
    fun getStrings(): CyneRaApi

    fun getViewModel(): PurchaseOrderContract
    fun getReferralKey(): String?
}
