/*
 * Aggregates ScreenComponent, WithdrawalScreenContract, LoadingView and DialogView, so a single
 * object satisfies all four and also accepts a PurchaseCryptoFragment through showOption.
 */
package app.purchase

import app.purchase.crypto.PurchaseCryptoFragment
import app.transfer.WithdrawalScreenContract
import com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment.PurchasePaymentDependencies as LoadingView
import di.Component2 as ScreenComponent
import com.landedor.purchase_cryptocurrency_with_card.di.create_purchase_payment.CreatePurchasePaymentDependencies as DialogView

interface PurchaseScreen :
    ScreenComponent,
    WithdrawalScreenContract,
    LoadingView,
    DialogView {
    fun showOption(option: PurchaseCryptoFragment)
}
