/*
 * Callback that receives the card holder info once the order confirmation is accepted.
 */
package app.cardorder

import com.landedor.entity.card.CardHolderInfoPresentation

interface OrderConfirmationListener {

    fun showHolderInfo(holderInfo: CardHolderInfoPresentation)
}
