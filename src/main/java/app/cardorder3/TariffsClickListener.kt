package app.cardorder3

import android.view.View

/**
 * The card order screen's tariffs button (case 12 of the shared ClickDispatcher; the flow's
 * PaymentView opens the card tariffs from hideLoading).
 */
class TariffsClickListener(private val fragment: CardOrderFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.hideLoading()
    }
}
