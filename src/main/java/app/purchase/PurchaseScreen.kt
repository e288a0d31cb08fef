package app.purchase

import app.purchase.crypto.PurchaseCryptoFragment
import app.transfer.WithdrawalScreenContract
import app.di.pages.HistoryDependencies
import app.loading.LoadingView
import recycler.ScreenComponent
import app.alert.DialogView

interface PurchaseScreen :
    ScreenComponent,
    WithdrawalScreenContract,
    LoadingView,
    DialogView,
    HistoryDependencies {
    fun showOption(option: PurchaseCryptoFragment)
}
