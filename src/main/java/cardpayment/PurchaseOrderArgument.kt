/*
 * Reads the purchase order under arg_purchase_order_dto in a fragment's arguments; another type
 * throws ClassCastException, while a missing value or absent arguments makes the final cast fail.
 */
package cardpayment

import androidx.fragment.app.Fragment
import app.purchase.order.PurchaseOrderDTO

internal object PurchaseOrderArgument : (Fragment) -> PurchaseOrderDTO {

    override fun invoke(fragment: Fragment): PurchaseOrderDTO {
        val value = fragment.arguments?.get("arg_purchase_order_dto")
        if (value != null && value !is PurchaseOrderDTO) {
            throw ClassCastException("Property arg_purchase_order_dto has different class type")
        }
        return value as PurchaseOrderDTO
    }
}
