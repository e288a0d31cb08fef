/*
 * Dependencies that the fragment's scope factory looks up. component exposes a CardOrderState, the
 * type injected into the fragment.
 */
package app.cardorder.defaultstatus

import app.payment.CardOrderState
import di.Component

interface OrderStatusDependencies : Component {

    val component: CardOrderState

}
