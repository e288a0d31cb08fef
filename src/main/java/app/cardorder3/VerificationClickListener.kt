package app.cardorder3

import android.view.View

/**
 * The card order screen's verification banner: opens verification (case 15 of the shared
 * FragmentClickListener; the flow's PaymentView opens level 3 from showEmpty).
 */
class VerificationClickListener(private val fragment: CardOrderFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.showEmpty()
    }
}
