/*
 * Card order state that providers must expose for WaitingOrderStatusFragment.
 */
package app.cardorder2

import app.payment.CardOrderState
import di.Component

interface WaitingStatusDependencies : Component {

    val component: CardOrderState
}
