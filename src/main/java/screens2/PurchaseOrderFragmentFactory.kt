/*
 * Destination that creates a new CreatePurchasePaymentFragment carrying the purchase order under
 * "arg_purchase_order_dto". The FragmentFactory is unused and isReplace is true.
 */
package screens2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.Destination
import app.purchase.order.PurchaseOrderDTO as PurchaseOrderDto
import cardpayment.CreatePurchasePaymentFragment

class PurchaseOrderFragmentFactory(val purchaseOrder: PurchaseOrderDto) : Destination {

    override fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return CreatePurchasePaymentFragment().apply {
            // bundleOf stores the DTO only if it is Parcelable or Serializable; for any other type
            // it throws IllegalArgumentException.
            arguments = bundleOf("arg_purchase_order_dto" to purchaseOrder)
        }
    }

    override fun isReplace(): Boolean = true
}
