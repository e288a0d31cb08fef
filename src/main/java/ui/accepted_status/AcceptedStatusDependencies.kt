/*
 * Dependencies that must supply the CardOrderState read by AcceptedStatusFragment.
 */
package ui.accepted_status

import app.payment.CardOrderState
import di.Component

interface AcceptedStatusDependencies : Component {
    val component: CardOrderState
}
