package app.cardorder3

import android.view.View

/**
 * The card order screen's create-account button, shown when no account can pay for the card: the
 * flow's PaymentView opens account creation from showError.
 */
class OtherPeriodClickListener(private val fragment: CardOrderFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.showError()
    }
}
