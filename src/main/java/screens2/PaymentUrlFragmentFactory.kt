/*
 * Destination that creates a new PurchasePaymentFragment on every call, passing paymentUrl in its
 * arguments under "arg_payment_url". The FragmentFactory is unused and isReplace is true.
 */
package screens2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.Destination
import purchase.payment.PurchasePaymentFragment

class PaymentUrlFragmentFactory(val paymentUrl: String) : Destination {

    override fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return PurchasePaymentFragment().apply {
            arguments = bundleOf("arg_payment_url" to paymentUrl)
        }
    }

    override fun isReplace(): Boolean = true
}
